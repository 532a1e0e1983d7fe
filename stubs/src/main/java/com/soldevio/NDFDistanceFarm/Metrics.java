package com.soldevio.NDFDistanceFarm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the plugin statistics client, which sent each graph's plotter values to an outside
 * statistics server. This one sends nothing: on the next tick it reads every plotter and writes its
 * value to the plug-in's log.
 */
public class Metrics
{
	private final Plugin plugin;
	private final List<Graph> graphs = new ArrayList<Graph>();

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public Graph createGraph(String name) {
		Graph graph = new Graph(name);
		graphs.add(graph);
		return graph;
	}

	public void start() {
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				for (Graph graph : graphs) {
					for (Plotter plotter : graph.plotters) {
						plugin.getLogger().info("Metrics: " + graph.name + " / " + plotter.name + " = " + plotter.getValue());
					}
				}
			}}, 1L);
	}

	public static class Graph
	{
		private final String name;
		private final List<Plotter> plotters = new ArrayList<Plotter>();

		private Graph(String name) {
			this.name = name;
		}

		public void addPlotter(Plotter plotter) {
			plotters.add(plotter);
		}
	}

	public static abstract class Plotter
	{
		private final String name;

		public Plotter(String name) {
			this.name = name;
		}

		public abstract int getValue();
	}
}
