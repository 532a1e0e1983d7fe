/*
 * Relays every block placement to registerBlock and every break to unregisterBlock without looking
 * at the block's type, so the plugin decides which blocks count as plants.
 */
package com.soldevio.NDFDistanceFarm.listeners;

import com.soldevio.NDFDistanceFarm.NexDistanceFarm;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Registers planted blocks and unregisters broken ones.
 */
public class NDFBlockListener implements Listener
{
	private NexDistanceFarm plugin;
	
	public NDFBlockListener(NexDistanceFarm plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		// Called for any placed block; the tests expect a placed DIRT block to stay unregistered.
		plugin.registerBlock(event.getBlock());
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		plugin.unregisterBlock(event.getBlock());
	}
	
}
