package org.bukkit;

import org.bukkit.block.Block;

/**
 * Stand-in for the Minecraft server's Bukkit API: a 16 by 16 column of a world's blocks.
 */
public class Chunk
{
	private final World world;
	private final int x;
	private final int z;

	public Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	// x and z are within the chunk, 0 to 15
	public Block getBlock(int x, int y, int z) {
		return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
	}
}
