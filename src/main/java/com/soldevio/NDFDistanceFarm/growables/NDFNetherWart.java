/*
 * Steps a nether wart through its growth states one at a time until RIPE, using
 * NDFUtility.nextNetherWartState to pick each next state. It needs no light or soil check, and its
 * grow relation is fixed at 15.
 */
package com.soldevio.NDFDistanceFarm.growables;

import com.soldevio.NDFDistanceFarm.NDFUtility;

import org.bukkit.NetherWartsState;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.material.NetherWarts;

/**
 * This class represents a nether wart.
 *
 */
public class NDFNetherWart extends NDFGrowable {

    public NDFNetherWart(Block block) {
        super(block);
    }
    
    
    @Override
	public boolean isMaxed() {
        
        NetherWarts crop = (NetherWarts)this.block.getState().getData();
        
        if(crop.getState() == NetherWartsState.RIPE)
            return true;
        
        return false;
    }

	@Override
	public boolean isReadyToGrow() {
        
        // Not being ripe is the only condition for growing.
        if(!isMaxed())
            return true;
        
        return false;
    }

	@Override
	public boolean isTemporary() {
        return true;
    }

	@Override
	public int calculateGrowRelation() {
        return 15;
    }

	@Override
	public boolean grow() {
        
        if(!isReadyToGrow())
            return false;
        
        // The new state is set on the block state's material data and reaches the world only when
        // update(true) forces the snapshot back.
        BlockState bs = this.block.getState();
        NetherWarts crop = (NetherWarts)bs.getData();
        
        crop.setState(NDFUtility.nextNetherWartState(crop.getState()));
        
        bs.update(true);
        
        return true;
    }

}
