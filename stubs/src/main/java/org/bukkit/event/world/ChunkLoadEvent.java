package org.bukkit.event.world;

import org.bukkit.Chunk;

/**
 * Stand-in for the Minecraft server's Bukkit API: the chunk has been loaded.
 */
public class ChunkLoadEvent extends ChunkEvent
{
	public ChunkLoadEvent(Chunk chunk) {
		super(chunk);
	}
}
