/*
 * Advances a carrot by one data stage per grow call up to stage 7, with its grow relation
 * inherited from NDFCrop.
 */
package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class NDFCarrot extends NDFCrop {

	public NDFCarrot(Block block) {
		super(block);
	}

	@Override
	public boolean isMaxed() {
		
		if(this.block.getData() >= 7)
			return true;
		
		return false;
	}

	@Override
	public boolean isReadyToGrow() {
		
		// Needs light 9 or more in the block above and farmland directly below, and a stage-7
		// carrot never grows again.
		if(!isMaxed() && this.block.getRelative(BlockFace.UP).getLightLevel() >= 9 && isFarmland(this.block.getRelative(BlockFace.DOWN)))
			return true;
		
		return false;
	}

	@Override
	public boolean isTemporary() {
		return true;
	}

	@Override
	public boolean grow() {
		
		if(!isReadyToGrow())
			return false;
		
		
		this.block.setData((byte)(this.block.getData() + 1));
		
		
		return true;
	}

}
