/*
 * Wheat crop that moves forward one growth stage per successful grow until ripe, as long as it has
 * enough light above and farmland below.
 */
package com.soldevio.NDFDistanceFarm.growables;

import com.soldevio.NDFDistanceFarm.NDFUtility;

import org.bukkit.CropState;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.material.Crops;

public class NDFWheat extends NDFCrop {

	public NDFWheat(Block block) {
		super(block);
	}

	@Override
	public boolean isMaxed() {
		Crops crop = (Crops) block.getState().getData();
		
		// Is ripe?
		if (crop.getState() == CropState.RIPE) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isReadyToGrow() {
		// Light is read from the block above, and level 9 is the lowest that passes.
		if (isMaxed() == false
			&&
			block.getRelative(BlockFace.UP).getLightLevel() >= 9
			&&
			isFarmland(block.getRelative(BlockFace.DOWN))) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isTemporary() {
		return true;
	}

	@Override
	public boolean grow() {
		if (isReadyToGrow() == false) {
			return false;
		}
		
		// getState returns a snapshot, so the new crop stage is written into its material data and
		// only reaches the world when update(true) forces the state back onto the block.
		BlockState bs = block.getState();
		Crops crop = (Crops) bs.getData();
		crop.setState(NDFUtility.nextCropState(crop.getState()));
		bs.update(true);
		
		return true;
	}

}
