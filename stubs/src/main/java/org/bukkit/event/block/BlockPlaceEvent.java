package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Stand-in for the Minecraft server's Bukkit API: a player placed the block.
 */
public class BlockPlaceEvent extends BlockEvent
{
	public BlockPlaceEvent(Block placed) {
		super(placed);
	}
}
