/*
 * Hands each block destroyed by an explosion to the plugin's unregisterBlock, so blown-up plants
 * leave the registry the same way broken ones do.
 */
package com.soldevio.NDFDistanceFarm.listeners;

import com.soldevio.NDFDistanceFarm.NexDistanceFarm;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Unregisters the plants an explosion destroys.
 */
public class NDFEntityListener implements Listener
{
	private NexDistanceFarm plugin;
	
	public NDFEntityListener(NexDistanceFarm plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event) {
		// The list can hold non-plant blocks, such as the ground under a plant, and each is passed
		// on unfiltered.
		for (Block block : event.blockList()) {
			plugin.unregisterBlock(block);
		}
	}
	
}
