package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Minecraft server's Bukkit API: runs tasks on the server thread when the host
 * advances its ticks.
 */
public class BukkitScheduler
{
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long currentTick = 0;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, currentTick + delay);
		return tasks.size();
	}

	// Advances one tick and runs the tasks that fall due, in the order they were scheduled
	public void tick() {
		currentTick++;
		for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
			if (tasks.get(task) <= currentTick) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
