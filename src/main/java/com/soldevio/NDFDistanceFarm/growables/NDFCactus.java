/*
 * Grows a cactus column one step per call on top of NDFTallPlant. The bottom block's data value
 * counts ticks, and at 10 a block of the same type is placed above the highest growable block and
 * the counter resets. Growth stops at height 3 or when the space above the top is not air.
 */
package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class NDFCactus extends NDFTallPlant {
    
    public NDFCactus(Block block) {
        super(block);
    }
    
    
    @Override
    public boolean isMaxed() {
        
        // At a height of 3 or more, isReadyToGrow fails too, so grow returns false.
        if(getGrowableHeight() >= 3)
            return true;
        
        return false;
    }
    
    
    @Override
    public boolean isReadyToGrow() {
        
        if(!isMaxed() && getHighestGrowableBlock().getRelative(BlockFace.UP).getType() == Material.AIR)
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
        
        
        // Starting from 0, ten calls raise the counter to 10 and the eleventh places the new
        // block, so each segment takes eleven successful calls.
        if(this.block.getData() >= 10) {
            
            this.getHighestGrowableBlock().getRelative(BlockFace.UP).setType(this.block.getType());
            this.block.setData((byte)0);
            
        }
        else {
            
            this.block.setData((byte)(this.block.getData() + 1));
            
        }
        
        
        return true;
    }
}
