package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

/**
 * Stand-in for the Minecraft server's Bukkit API: a world that keeps its blocks in memory, AIR where
 * nothing was set, with one light level for all of them. Blocks stay when their chunk unloads.
 */
public class World
{
	// Height of the plain trunk that generateTree puts up
	public static final int TRUNK_HEIGHT = 7;

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final Map<String, Chunk> loadedChunks = new LinkedHashMap<String, Chunk>();
	private int lightLevel = 15;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}

	public Chunk getChunkAt(int x, int z) {
		return new Chunk(this, x, z);
	}

	public int getLightLevel() {
		return lightLevel;
	}

	public void setLightLevel(int lightLevel) {
		this.lightLevel = lightLevel;
	}

	public Chunk[] getLoadedChunks() {
		return loadedChunks.values().toArray(new Chunk[0]);
	}

	// Loads the chunk, then tells the plug-ins
	public void loadChunk(int x, int z) {
		Chunk chunk = getChunkAt(x, z);
		loadedChunks.put(x + "," + z, chunk);
		Bukkit.getServer().getPluginManager().callEvent(new ChunkLoadEvent(chunk));
	}

	// Tells the plug-ins, then unloads the chunk
	public boolean unloadChunk(int x, int z) {
		Chunk chunk = loadedChunks.get(x + "," + z);
		if (chunk == null) {
			return false;
		}
		Bukkit.getServer().getPluginManager().callEvent(new ChunkUnloadEvent(chunk));
		loadedChunks.remove(x + "," + z);
		return true;
	}

	/**
	 * Puts up a plain trunk of logs of any tree type where the column above the location is air.
	 * Otherwise nothing changes and the answer is false.
	 */
	public boolean generateTree(Location location, TreeType type) {
		for (int i = 0; i < TRUNK_HEIGHT; i++) {
			if (getBlockAt(location.getBlockX(), location.getBlockY() + i, location.getBlockZ()).getType() != Material.AIR) {
				return false;
			}
		}
		for (int i = 0; i < TRUNK_HEIGHT; i++) {
			getBlockAt(location.getBlockX(), location.getBlockY() + i, location.getBlockZ()).setType(Material.LOG);
		}
		return true;
	}
}
