package org.bukkit.event.world;

import org.bukkit.Chunk;

/**
 * Stand-in for the Minecraft server's Bukkit API: the chunk is about to be unloaded.
 */
public class ChunkUnloadEvent extends ChunkEvent
{
	public ChunkUnloadEvent(Chunk chunk) {
		super(chunk);
	}
}
