package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.block.Block;

/**
 * This class represents a generic Minecraft crop.
 *
 */
public abstract class NDFGrowable {

    /**
     * World block this object reads and modifies. Subclasses change its data and type in place, so
     * each grow() writes straight to the world.
     */
    protected Block block;
    
    
    /**
     * Cocoa and nether wart subclasses cast the block's material data, so the block must already
     * be of the matching type.
     */
    public NDFGrowable(Block block) {
        this.block = block;
    }
    
    
    /**
     * Returns the block of this object.
     * @return The block this object is working with
     */
    public Block getBlock() {
        return this.block;
    }
    
    
    /**
     * Returns wether this growable reached it's maximum growth state or not.
     * @return true if maxed, false otherwise
     */
    public abstract boolean isMaxed();
    
    
    /**
     * Checks for extra criteria to grow. Returns true if criteria are met.
     * @return true if ready, false otherwise
     */
    public abstract boolean isReadyToGrow();
    
    
    /**
     * Returns wether this growable has a defined state to be plucked or not.
     * @return true if temporary, false otherwise
     */
    public abstract boolean isTemporary();
    
    
    /**
     * Calculates the grow relation for the corresponding block.
     * @return The grow ratio
     */
    public abstract int calculateGrowRelation();
    
    
    /**
     * Grow regarding to rules for this growable.
     * 
     * @return true if grown, false otherwise
     */
    public abstract boolean grow();

}
