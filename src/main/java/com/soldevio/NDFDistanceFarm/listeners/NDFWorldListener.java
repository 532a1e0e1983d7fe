/*
 * Relays chunk events without filtering by world or position: each load goes to growChunk and each
 * unload to updateAndUnloadChunk. Those plugin methods decide what is grown, stored or deleted.
 */
package com.soldevio.NDFDistanceFarm.listeners;

import com.soldevio.NDFDistanceFarm.NexDistanceFarm;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

/**
 * Grows a chunk's plants when it loads and saves them when it unloads.
 */
public class NDFWorldListener implements Listener
{
	private NexDistanceFarm plugin;
	
	public NDFWorldListener(NexDistanceFarm plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onChunkLoad(ChunkLoadEvent event) {
		plugin.growChunk(event.getChunk());
	}
	
	@EventHandler
	public void onChunkUnload(ChunkUnloadEvent event) {
		plugin.updateAndUnloadChunk(event.getChunk());
	}
	
}
