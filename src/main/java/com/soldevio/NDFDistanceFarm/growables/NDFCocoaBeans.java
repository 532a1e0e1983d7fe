/*
 * Grows a cocoa pod from SMALL through MEDIUM to LARGE, one size per successful grow call, with a
 * fixed grow relation of 7.
 */
package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.material.CocoaPlant;

public class NDFCocoaBeans extends NDFGrowable {

	public NDFCocoaBeans(Block block) {
		super(block);
	}

	@Override
	public boolean isMaxed() {
		
		// The size is read from a fresh block state on each call, so it reflects any change grow
		// has written.
		CocoaPlant plant = (CocoaPlant)this.block.getState().getData();
		
		if(plant.getSize() == CocoaPlant.CocoaPlantSize.LARGE)
			return true;
		
		return false;
	}

	@Override
	public boolean isReadyToGrow() {
		
		// Sides are tried north, west, south, east, and the first log with data value 3 ends the
		// search; maturity is not checked here, so grow rejects LARGE itself.
		Block block = this.block.getRelative(BlockFace.NORTH);
		
		if(block.getType() == Material.LOG && block.getData() == 3)
			return true;
			
		block = this.block.getRelative(BlockFace.WEST);
		
		if(block.getType() == Material.LOG && block.getData() == 3)
			return true;
			
		block = this.block.getRelative(BlockFace.SOUTH);
		
		if(block.getType() == Material.LOG && block.getData() == 3)
			return true;
			
		block = this.block.getRelative(BlockFace.EAST);
		
		if(block.getType() == Material.LOG && block.getData() == 3)
			return true;
		
		return false;
	}

	@Override
	public boolean isTemporary() {
		return true;
	}
	
	
	@Override
	public int calculateGrowRelation() {
		return 7;
	}

	@Override
	public boolean grow() {
		
		if(!isReadyToGrow())
			return false;
		
		
		CocoaPlant plant = (CocoaPlant)this.block.getState().getData();
		
		// A LARGE pod still passes isReadyToGrow, so this return keeps a full pod from being
		// rewritten.
		if(plant.getSize() == CocoaPlant.CocoaPlantSize.LARGE)
			return false;
		
		if(plant.getSize() == CocoaPlant.CocoaPlantSize.SMALL) {
		
			plant.setSize(CocoaPlant.CocoaPlantSize.MEDIUM);
		}
		else if(plant.getSize() == CocoaPlant.CocoaPlantSize.MEDIUM) {
			
			plant.setSize(CocoaPlant.CocoaPlantSize.LARGE);
		}
		
		// The edited size exists only on the copied material data, so it is applied by resetting
		// the block's type and data with physics enabled.
		this.block.setTypeIdAndData(plant.getItemTypeId(), plant.getData(), true);
		
		return true;
	}

}
