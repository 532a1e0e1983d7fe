/*
 * Shared column measurements for plants that stack copies of one block type. Each helper walks up
 * or down from the tracked block while the neighbour has the same type, and calculateGrowRelation
 * is fixed at 10 for every subclass.
 */
package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public abstract class NDFTallPlant extends NDFGrowable {
	
	public NDFTallPlant(Block block) {
		super(block);
	}

	@Override
	public int calculateGrowRelation() {
		return 10;
	}
	
	protected Block getLowestGrowableBlock() {
		Block lowest = block;
		
		while (lowest.getRelative(BlockFace.DOWN).getType() == block.getType()) {
			lowest = lowest.getRelative(BlockFace.DOWN);
		}
		return lowest;
	}
	
	protected Block getHighestGrowableBlock() {
		Block highest = block;
		
		while (highest.getRelative(BlockFace.UP).getType() == block.getType()) {
			highest = highest.getRelative(BlockFace.UP);
		}
		return highest;
	}
	
	/**
	 * Counts from the bottom of the column, so a tracked block in the middle of a three-block
	 * stack still gives 3, and a lone block gives 1.
	 */
	protected int getGrowableHeight() {
		int high = 1;
		Block lowest = getLowestGrowableBlock();
		
		while (lowest.getRelative(BlockFace.UP).getType() == block.getType()) {
			lowest = lowest.getRelative(BlockFace.UP);
			high++;
		}
		return high;
	}

}
