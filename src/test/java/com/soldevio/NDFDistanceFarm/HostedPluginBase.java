package com.soldevio.NDFDistanceFarm;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.soldevio.NDFDistanceFarm.database.DBChunk;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server as a Minecraft server would: loaded from plugin.yml,
 * enabled, one tick, then events. The world "world" has chunk 0, 0 loaded from the start.
 */
public abstract class HostedPluginBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	protected World world;
	protected NexDistanceFarm plugin;
	protected final List<String> log = new ArrayList<String>();

	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}
		public void flush() {
		}
		public void close() {
		}
	};

	@Before
	public void captureLog() {
		Logger.getLogger("").addHandler(handler);
	}

	@After
	public void releaseLog() {
		Logger.getLogger("").removeHandler(handler);
	}

	// Starts the server with the owner's config.yml, if any, keeping the world of an earlier start
	protected void start(String config) throws Exception {
		if (config != null) {
			File file = new File(folder.getRoot(), "plugins/NexDistanceFarm/config.yml");
			file.getParentFile().mkdirs();
			try (Writer writer = new FileWriter(file)) {
				writer.write(config);
			}
		}
		server = new Server(folder.getRoot());
		if (world == null) {
			world = server.createWorld("world");
			world.loadChunk(0, 0);
		} else {
			server.getWorlds().add(world);
		}
		plugin = (NexDistanceFarm) server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		server.getScheduler().tick();
	}

	// Stops the server, lets the given seconds pass and starts it again
	protected void restart(int seconds) throws Exception {
		server.getPluginManager().disablePlugin(plugin);
		away(seconds);
		start(null);
	}

	protected void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	// Puts the plant on its ground at (x, 65, z) and tells the plug-in a player placed it
	protected Block plant(World in, int x, int z, Material ground, Material type) {
		in.getBlockAt(x, 64, z).setType(ground);
		Block block = in.getBlockAt(x, 65, z);
		block.setType(type);
		call(new BlockPlaceEvent(block));
		return block;
	}

	// Moves every stored unload time the given seconds back
	protected void away(int seconds) {
		for (DBChunk chunk : plugin.getDatabase().find(DBChunk.class).findList()) {
			chunk.setUnloadTime(chunk.getUnloadTime() - seconds);
			plugin.getDatabase().save(chunk);
		}
	}

	// Unloads chunk 0, 0 of the world, lets the given seconds pass and loads it again
	protected void cycle(int seconds) {
		world.unloadChunk(0, 0);
		away(seconds);
		world.loadChunk(0, 0);
	}

	protected int rows(Class<?> type) {
		return plugin.getDatabase().find(type).findRowCount();
	}
}
