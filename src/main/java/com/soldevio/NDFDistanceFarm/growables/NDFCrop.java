package com.soldevio.NDFDistanceFarm.growables;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * This class represents a generic crop.
 *
 */
public abstract class NDFCrop extends NDFGrowable {

    /**
     * Cached grow relation, where -1 means not yet computed. Later changes to the soil or
     * neighbours are not picked up by this object.
     */
    private int growRelation = -1;
    
    
    public NDFCrop(Block block) {
        super(block);
    }
    
    
    /**
     * Computed as floor(25 / growth rate + 1). The growth rate is at least 1, so the divisor is
     * never zero. Example: hydrated farmland with 8 hydrated neighbours gives 4 + 6 = 10, so 25 /
     * 10 + 1 = 3.5, floored to 3. Dry farmland with no farmland around and a diagonal neighbour
     * gives 2 / 2 = 1, so 26.
     */
    @Override
    public int calculateGrowRelation() {
        
        //Make sure we only calculate that once since the calculation itself is costly
        if(this.growRelation < 0)
            this.growRelation = (int)Math.floor(25 / getGrowthRate() + 1);
        
        return this.growRelation;
    }
    
    
    /**
     * Returns whether the given block is farmland or not.
     * @param block The target block
     * @return true if farmland, false otherwise
     */
    protected boolean isFarmland(Block block) {
        
        // Material.SOIL is the farmland block type.
        if(block.getType() == Material.SOIL)
            return true;
        
        return false;
    }
    
    
    /**
     * Returns whether the given block is hydrated farmland or not.
     * @param block The target block which can be farmland
     * @return true if hydrated, false otherwise
     */
    protected boolean isHydrated(Block block) {
        
        if(!isFarmland(block))
            return false;
        
        // Farmland with a data value above 0 counts as hydrated. A value of 0 counts as dry.
        if(block.getData() > 0)
            return true;
        
        return false;
    }
    
    
    /**
     * Returns amount of farmland with water nearby.
     * @return Amount of farmland blocks with water nearby
     */
    protected int countHydratedFarmlandsBelow() {
        
        int hydratedFarmland = 0;
        
        // Counts among the eight blocks surrounding the farmland under this crop. The farmland
        // directly below is not included.
        Block farmland = this.block.getRelative(BlockFace.DOWN);
        
        if(isFarmland(farmland.getRelative(BlockFace.NORTH)) && isHydrated(farmland.getRelative(BlockFace.NORTH)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.NORTH_EAST)) && isHydrated(farmland.getRelative(BlockFace.NORTH_EAST)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.EAST)) && isHydrated(farmland.getRelative(BlockFace.EAST)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.SOUTH_EAST)) && isHydrated(farmland.getRelative(BlockFace.SOUTH_EAST)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.SOUTH)) && isHydrated(farmland.getRelative(BlockFace.SOUTH)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.SOUTH_WEST)) && isHydrated(farmland.getRelative(BlockFace.SOUTH_WEST)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.WEST)) && isHydrated(farmland.getRelative(BlockFace.WEST)))
            hydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.NORTH_WEST)) && isHydrated(farmland.getRelative(BlockFace.NORTH_WEST)))
            hydratedFarmland++;
        
        return hydratedFarmland;
    }
    
    
    /**
     * Returns the amount of farmland without water nearby.
     * @return Amount of farmland blocks without water nearby
     */
    protected int countDehydratedFarmlandsBelow() {
        
        int dehydratedFarmland = 0;
        
        // Same eight surrounding blocks as the hydrated count, so together they total at most 8.
        Block farmland = this.block.getRelative(BlockFace.DOWN);
        
        if(isFarmland(farmland.getRelative(BlockFace.NORTH)) && !isHydrated(farmland.getRelative(BlockFace.NORTH)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.NORTH_EAST)) && !isHydrated(farmland.getRelative(BlockFace.NORTH_EAST)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.EAST)) && !isHydrated(farmland.getRelative(BlockFace.EAST)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.SOUTH_EAST)) && !isHydrated(farmland.getRelative(BlockFace.SOUTH_EAST)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.SOUTH)) && !isHydrated(farmland.getRelative(BlockFace.SOUTH)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.SOUTH_WEST)) && !isHydrated(farmland.getRelative(BlockFace.SOUTH_WEST)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.WEST)) && !isHydrated(farmland.getRelative(BlockFace.WEST)))
            dehydratedFarmland++;
        if(isFarmland(farmland.getRelative(BlockFace.NORTH_WEST)) && !isHydrated(farmland.getRelative(BlockFace.NORTH_WEST)))
            dehydratedFarmland++;
        
        return dehydratedFarmland;
    }
    
    
    /**
     * Returns whether there is a block of the same material on a direct north or south side of our block.
     * @return true if north or south side are the same, false otherwise
     */
    protected boolean hasNeighborGrowableNorthOrSouth() {
        
        // Neighbours match on this block's own material, so a carrot only counts other carrots.
        if(this.block.getRelative(BlockFace.NORTH).getType() == this.block.getType())
            return true;
        if(this.block.getRelative(BlockFace.SOUTH).getType() == this.block.getType())
            return true;
        
        return false;
    }
    
    
    /**
     * Returns whether there is a block of the same material on a direct east or west side of our block.
     * @return true if east or west side are the same, false otherwise
     */
    protected boolean hasNeighborGrowableEastOrWest() {
        
        if(this.block.getRelative(BlockFace.EAST).getType() == this.block.getType())
            return true;
        if(this.block.getRelative(BlockFace.WEST).getType() == this.block.getType())
            return true;
        
        return false;
    }
    
    
    /**
     * Returns whether there is at least one block of the same material on a diagonal side of our block.
     * @return true if there is at least one, false otherwise
     */
    protected boolean hasNeighborGrowableDiagonally() {
        
        // Any single diagonal neighbour is enough here. On the straight sides, by contrast,
        // getGrowthRate needs neighbours on both axes before it halves.
        if(this.block.getRelative(BlockFace.NORTH_EAST).getType() == this.block.getType())
            return true;
        if(this.block.getRelative(BlockFace.SOUTH_EAST).getType() == this.block.getType())
            return true;
        if(this.block.getRelative(BlockFace.SOUTH_WEST).getType() == this.block.getType())
            return true;
        if(this.block.getRelative(BlockFace.NORTH_WEST).getType() == this.block.getType())
            return true;
        
        return false;
    }
    
    
    /**
     * Returns the growth rate according to the current state of our block.
     * @return growth rate of our block
     */
    protected double getGrowthRate() {
        
        // Start at 2, or 4 on hydrated farmland, then add 0.75 per hydrated and 0.25 per dry
        // surrounding farmland. Halve when crowded. A row planted along one axis only keeps the
        // full rate.
        double growthRate = 0;
        if(growthRate != 0)
            return growthRate;
        
        //If our block is hydrated, perform a calculation on that, if not, perform a calculation on that
        if(isHydrated(this.block.getRelative(BlockFace.DOWN)))
            growthRate += 4;
        else
            growthRate += 2;
        
        //Alter the previous growth rate with the soil blocks around our block
        growthRate += 0.75 * countHydratedFarmlandsBelow() + 0.25 * countDehydratedFarmlandsBelow();
        
        //Check if there are neighbor growables on any side of our block and alter the growth rate accordingly
        if((hasNeighborGrowableNorthOrSouth() && hasNeighborGrowableEastOrWest()) || hasNeighborGrowableDiagonally())
            growthRate /= 2;
        
        // Ranges from 2 to 10 before halving and from 1 to 5 after.
        return growthRate;
    }

}
