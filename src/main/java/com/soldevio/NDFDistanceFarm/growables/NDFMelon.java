/*
 * Grows a melon stem in two phases. While its data value is below 7, each grow call raises it by
 * one. From 7 on, each call tries to place a melon block on one randomly picked side. Both phases
 * need light 9 or more above and farmland below. The stem counts as maxed only once a melon
 * touches one of its four sides, and that same melon blocks further fruit.
 */
package com.soldevio.NDFDistanceFarm.growables;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * This class represents a farmable melon.
 *
 */
public class NDFMelon extends NDFCrop {

	/**
	 * Picks the side for the fruit; each stem object holds its own instance.
	 */
	private Random random = new Random();
	
	
	public NDFMelon(Block block) {
		super(block);
	}

	@Override
	public boolean isMaxed() {
		
		// A mature stem with no adjacent melon is not maxed, since it can still bear fruit.
		if(this.block.getData() >= 7 && hasNeighborMelonBlock())
			return true;
		
		return false;
	}

	@Override
	public boolean isReadyToGrow() {
		
		// The stem phase needs only the light and soil checks. The fruit phase also needs at least
		// one free side and no melon already adjacent.
		if(this.block.getRelative(BlockFace.UP).getLightLevel() >= 9 && isFarmland(this.block.getRelative(BlockFace.DOWN)))
			if(this.block.getData() < 7 || (hasFreeMelonBlockLocation() && !hasNeighborMelonBlock()))
				return true;
		
		return false;
	}

	@Override
	public boolean isTemporary() {
		return false;
	}

	@Override
	public boolean grow() {
		
		if(!isReadyToGrow())
			return false;
		
		
		if(this.block.getData() >= 7) {
			
			Block fruitBlock = null;
			
			// Only one side is tried per call. If it is blocked, the call returns false even when
			// another side is free, and the next call rolls again.
			int direction = this.random.nextInt(4);
			switch(direction) {
			
				case 0: fruitBlock = this.block.getRelative(BlockFace.NORTH);
						break;
				case 1: fruitBlock = this.block.getRelative(BlockFace.EAST);
						break;
				case 2: fruitBlock = this.block.getRelative(BlockFace.SOUTH);
						break;
				case 3: fruitBlock = this.block.getRelative(BlockFace.WEST);
						break;
			}
			
			// If we don't find a nice location for our melon fruit, don't retry
			if(fruitBlock.getType() == Material.AIR) {
				
				Block fruitBlockBase = fruitBlock.getRelative(BlockFace.DOWN);
				
				// The fruit may stand on farmland, dirt or grass, and its base is turned into dirt
				// once the melon is placed.
				if(isFarmland(fruitBlockBase) || fruitBlockBase.getType() == Material.DIRT || fruitBlockBase.getType() == Material.GRASS) {
					
					// Build the fruit
					fruitBlock.setType(Material.MELON_BLOCK);
					// Convert surface to dirt
					fruitBlockBase.setType(Material.DIRT);
					
					return true;
				}
				
			}
			
			return false;
			
		} else {
			
			// Reached only while data is below 7, so the stem stops at exactly 7.
			this.block.setData((byte)(this.block.getData() + 1));
			
			return true;
			
		}
		
	}
	
	
	/**
	 * Only the four direct sides count, so a melon diagonal to the stem is ignored.
	 */
	private boolean hasNeighborMelonBlock() {
		
		if(this.block.getRelative(BlockFace.NORTH).getType() == Material.MELON_BLOCK)
			return true;
		
		if(this.block.getRelative(BlockFace.EAST).getType() == Material.MELON_BLOCK)
			return true;
		
		if(this.block.getRelative(BlockFace.SOUTH).getType() == Material.MELON_BLOCK)
			return true;
		
		if(this.block.getRelative(BlockFace.WEST).getType() == Material.MELON_BLOCK)
			return true;
		
		return false;
	}
	
	
	/**
	 * Returns true as soon as any side is air over farmland, dirt or grass, which is the test grow
	 * applies to its randomly chosen side.
	 */
	private boolean hasFreeMelonBlockLocation() {
		
		Block block = this.block.getRelative(BlockFace.NORTH);
		
		if(block.getType() == Material.AIR) {
			
			Block baseBlock = block.getRelative(BlockFace.DOWN);
			
			if(isFarmland(baseBlock) || baseBlock.getType() == Material.DIRT || baseBlock.getType() == Material.GRASS)
				return true;
			
		}
		
		block = this.block.getRelative(BlockFace.EAST);
		
		if(block.getType() == Material.AIR) {
			
			Block baseBlock = block.getRelative(BlockFace.DOWN);
			
			if(isFarmland(baseBlock) || baseBlock.getType() == Material.DIRT || baseBlock.getType() == Material.GRASS)
				return true;
			
		}
		
		block = this.block.getRelative(BlockFace.SOUTH);
		
		if(block.getType() == Material.AIR) {
		
			Block baseBlock = block.getRelative(BlockFace.DOWN);
		
			if(isFarmland(baseBlock) || baseBlock.getType() == Material.DIRT || baseBlock.getType() == Material.GRASS)
				return true;
		
		}
		
		block = this.block.getRelative(BlockFace.WEST);
		
		if(block.getType() == Material.AIR) {
			
			Block baseBlock = block.getRelative(BlockFace.DOWN);
			
			if(isFarmland(baseBlock) || baseBlock.getType() == Material.DIRT || baseBlock.getType() == Material.GRASS)
				return true;
			
		}
		
		return false;
	}

}
