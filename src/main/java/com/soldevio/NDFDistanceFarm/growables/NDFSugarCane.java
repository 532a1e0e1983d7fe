/*
 * Sugar cane that grows up to three blocks tall, using the block's data value to count grow calls
 * until a new segment appears.
 */
package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class NDFSugarCane extends NDFTallPlant {

	public NDFSugarCane(Block block) {
		super(block);
	}

	@Override
	public boolean isMaxed() {
		if (getGrowableHeight() >= 3) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isReadyToGrow() {
		// There must also be air above the topmost segment, which is where grow places the new
		// block.
		if (isMaxed() == false && getHighestGrowableBlock().getRelative(BlockFace.UP).getType() == Material.AIR) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isTemporary() {
		return false;
	}

	@Override
	public boolean grow() {
		if (isReadyToGrow() == false) {
			return false;
		}
		
		// The data value counts calls: from 0 it rises by one per call up to 10. The eleventh call
		// adds a segment of the same type above the top and resets the count to 0.
		if (block.getData() >= 10) {
			getHighestGrowableBlock().getRelative(BlockFace.UP).setType(block.getType());
			block.setData((byte) 0);
		}
		else {
			block.setData((byte) (block.getData() + 1));
		}
		return true;
	}
}
