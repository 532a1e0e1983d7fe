/*
 * Grows a pumpkin stem in two phases. Below data 7, each grow call raises the stem by one stage.
 * At 7, each call tries to put a pumpkin on one randomly chosen side whose space is air over
 * farmland, dirt or grass. Both phases require light 9 or more above and farmland below. A pumpkin
 * touching any of the four sides marks the stem as maxed and stops further fruit, while the stem
 * itself stays in place because it is not temporary.
 */
package com.soldevio.NDFDistanceFarm.growables;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * This class represents a pumpkin.
 * 
 *
 */
public class NDFPumpkin extends NDFCrop {

    /**
     * Chooses the fruit side; each stem object holds its own instance.
     */
    private Random rand = new Random();
    
    
    /**
     * The grow relation comes from NDFCrop as floor(25 / growthRate + 1). For example, hydrated
     * farmland below gives 4, eight hydrated neighbours add 6 for a rate of 10, and 25 / 10 + 1 =
     * 3.5 floors to 3. If neighbouring crops halve the rate to 5, the relation becomes 6.
     */
    public NDFPumpkin(Block block) {
        super(block);
    }

    @Override
	public boolean isMaxed() {
        
        // Stage 7 alone is not enough: without a pumpkin beside it, the stem can still fruit.
        if(this.block.getData() >= 7 && hasNeighborPumpkinBlock())
            return true;
        
        return false;
    }

    @Override
	public boolean isReadyToGrow() {
        
        // The outer test covers light and soil. The inner test lets a young stem grow freely, but
        // lets a mature one grow only with a free side and no pumpkin yet beside it.
        if(this.block.getRelative(BlockFace.UP).getLightLevel() >= 9 && isFarmland(this.block.getRelative(BlockFace.DOWN)))
            if(this.block.getData() < 7 || (hasFreePumpkinBlockLocation() && !hasNeighborPumpkinBlock()))
                return true;
        
        return false;
    }
    
    
    @Override
	public boolean isTemporary() {
        
        // The stem survives fruiting and stays in place rather than being harvested.
        return false;
    }
    
    
    @Override
	public boolean grow() {
        
        if(!isReadyToGrow())
            return false;
        
        
        // Data 7 marks a mature stem, which now makes fruit instead of growing further.
        if(this.block.getData() >= 7) {
            
            Block fruitBlock = null;
            
            // Pick a random side for the fruit
            int direction = this.rand.nextInt(4);
            // nextInt(4) yields 0 to 3, so exactly one case runs and fruitBlock is never null
            // below.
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
            
            // If we don't find a nice location for our pumpkin fruit, don't retry
            if(fruitBlock.getType() == Material.AIR) {
                
                Block fruitBlockBase = fruitBlock.getRelative(BlockFace.DOWN);
                
                // The fruit's base must be farmland, dirt or grass, the same rule
                // hasFreePumpkinBlockLocation uses.
                if(isFarmland(fruitBlockBase) || fruitBlockBase.getType() == Material.DIRT || fruitBlockBase.getType() == Material.GRASS) {
                    
                    // Build the fruit
                    fruitBlock.setType(Material.PUMPKIN);
                    // Convert surface to dirt
                    fruitBlockBase.setType(Material.DIRT);
                    
                    return true;
                }
                
            }
            
            // The stem keeps data 7, so a later call rolls a new side.
            return false;
            
        } else {
            
            // Reached only while data is below 7, so this branch tops out at exactly 7.
            this.block.setData((byte)(this.block.getData() + 1));
            
            return true;
            
        }
        
    }
    
    
    /**
     * Checks the four direct sides in turn; diagonal pumpkins do not count.
     */
    private boolean hasNeighborPumpkinBlock() {
        
        if(this.block.getRelative(BlockFace.NORTH).getType() == Material.PUMPKIN)
            return true;
        
        if(this.block.getRelative(BlockFace.EAST).getType() == Material.PUMPKIN)
            return true;
        
        if(this.block.getRelative(BlockFace.SOUTH).getType() == Material.PUMPKIN)
            return true;
        
        if(this.block.getRelative(BlockFace.WEST).getType() == Material.PUMPKIN)
            return true;
        
        return false;
    }
    
    
    /**
     * Returns true on the first side that is air over farmland, dirt or grass, so at least one
     * random pick in grow can succeed.
     */
    private boolean hasFreePumpkinBlockLocation() {
        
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
        
        // No side qualifies, so a mature stem is not ready and grow returns false before rolling a
        // side.
        return false;
    }

}
