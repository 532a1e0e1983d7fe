package org.bukkit.block;

import org.bukkit.material.MaterialData;

/**
 * Stand-in for the Minecraft server's Bukkit API: a copy of a block's type and data, written back by
 * update.
 */
public class BlockState
{
	private final Block block;
	private final MaterialData data;

	public BlockState(Block block) {
		this.block = block;
		this.data = block.getType().getNewData(block.getData());
	}

	public MaterialData getData() {
		return data;
	}

	public boolean update(boolean force) {
		return block.setTypeIdAndData(data.getItemTypeId(), data.getData(), true);
	}
}
