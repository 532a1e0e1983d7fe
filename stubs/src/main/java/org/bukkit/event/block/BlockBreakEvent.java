package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Stand-in for the Minecraft server's Bukkit API: a player breaks the block, which still stands.
 */
public class BlockBreakEvent extends BlockEvent
{
	public BlockBreakEvent(Block block) {
		super(block);
	}
}
