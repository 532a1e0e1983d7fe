/*
 * Exercises the plugin's outward behaviour through the hosted server. It covers start-up logging
 * and config, registration through place, break and explosion events, saving and deleting rows on
 * unload, and growth on load. It also covers per-world settings, saving on disable, the metrics
 * report and the isRegisteredBlock query. Assertions read the captured log messages, the written
 * config file and database row counts.
 */
package com.soldevio.NDFDistanceFarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import com.soldevio.NDFDistanceFarm.database.DBBlock;
import com.soldevio.NDFDistanceFarm.database.DBChunk;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.junit.Test;

/**
 * One test for each job in shared/JOBS.md.
 */
public class NexDistanceFarmTest extends HostedPluginBase
{
	@Test
	public void startInstallsTablesWritesConfigAndKeepsRows() throws Exception {
		start(null);
		// log.contains compares whole messages, so the text and its prefix must match exactly as
		// spelled.
		assertTrue(log.contains("[NexDistantFarm] 0 Block entries in DB"));
		assertTrue(log.contains("NexDistanceFarm v1.0 enabled."));
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/NexDistanceFarm/config.yml").toPath()));
		assertTrue(config.contains("GrowthCooldown: 300"));

		plant(world, 1, 1, Material.SOIL, Material.CROPS);
		// restart(0) disables and enables again without ageing rows, so the count must show the
		// one plant saved on disable.
		restart(0);
		assertTrue(log.contains("[NexDistantFarm] 1 Block entries in DB"));
	}

	@Test
	public void placedPlantsOfTheTenKindsAreRegisteredAndReplantingRevives() throws Exception {
		start(null);
		Material[] kinds = { Material.CROPS, Material.CARROT, Material.POTATO, Material.NETHER_WARTS, Material.MELON_STEM,
			Material.PUMPKIN_STEM, Material.CACTUS, Material.SUGAR_CANE_BLOCK, Material.SAPLING, Material.COCOA };
		for (int i = 0; i < kinds.length; i++) {
			// Each kind is planted at x 0 to 9 on soil; only registration is checked here, not
			// whether the ground suits it.
			assertTrue(plugin.isRegisteredBlock(plant(world, i, 0, Material.SOIL, kinds[i])));
		}
		assertFalse(plugin.isRegisteredBlock(plant(world, 0, 5, Material.SOIL, Material.DIRT)));

		Block wheat = world.getBlockAt(0, 65, 0);
		call(new BlockBreakEvent(wheat));
		call(new BlockPlaceEvent(wheat));
		assertTrue(plugin.isRegisteredBlock(wheat));
		world.unloadChunk(0, 0);
		// Breaking and replanting the same wheat still gives exactly 10 rows, one per position.
		assertEquals(10, rows(DBBlock.class));
	}

	@Test
	public void brokenAndBlownUpPlantsAreUnregistered() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		Block cactus = plant(world, 3, 3, Material.DIRT, Material.CACTUS);
		call(new BlockBreakEvent(wheat));
		// The list also holds the dirt under the cactus, which must be passed over.
		call(new EntityExplodeEvent(Arrays.asList(cactus, world.getBlockAt(3, 64, 3))));
		assertFalse(plugin.isRegisteredBlock(wheat));
		assertFalse(plugin.isRegisteredBlock(cactus));
	}

	@Test
	public void unloadSavesNewAndDeletesRemovedPlants() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		plant(world, 3, 3, Material.DIRT, Material.CACTUS);
		world.unloadChunk(0, 0);
		assertEquals(2, rows(DBBlock.class));
		DBChunk chunk = plugin.getDatabase().find(DBChunk.class).findUnique();
		// Unload time is stored in whole seconds, and the one-second slack covers a second
		// boundary passing before the check.
		assertTrue(Math.abs(chunk.getUnloadTime() - NDFUtility.getUnixTime()) <= 1);

		world.loadChunk(0, 0);
		call(new BlockBreakEvent(wheat));
		world.unloadChunk(0, 0);
		assertEquals("CACTUS", plugin.getDatabase().find(DBBlock.class).findUnique().getType());
		// The chunk row stays because the cactus is still stored in it.
		assertEquals(1, rows(DBChunk.class));
	}

	@Test
	public void chunkAwayPastCooldownGrowsOnLoad() throws Exception {
		// A 1-second cooldown and a 1000-fold rate let real time ripen all four plants without
		// shifting unload times through away().
		start("GrowthCooldown: 1\nworlds:\n  world:\n    growthRateModifier: 1000.0\n");
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		Block carrot = plant(world, 3, 1, Material.SOIL, Material.CARROT);
		Block potato = plant(world, 5, 1, Material.SOIL, Material.POTATO);
		Block wart = plant(world, 7, 1, Material.DIRT, Material.NETHER_WARTS);
		world.unloadChunk(0, 0);
		// Sleeping 1.1 seconds passes the 1-second cooldown in real time.
		Thread.sleep(1100);
		world.loadChunk(0, 0);
		assertEquals(7, wheat.getData());
		assertEquals(7, carrot.getData());
		assertEquals(7, potato.getData());
		// Nether wart ripens at 3, the three crops at 7.
		assertEquals(3, wart.getData());
	}

	@Test
	public void settingsSwitchKindsPerWorldAndKeepTheOwnersValues() throws Exception {
		// debug: true makes the disabled-kind message appear in the log; crops are off for world,
		// while cactus is left at its default.
		start("debug: true\nworlds:\n  world:\n    crops: false\n");
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		Block cactus = plant(world, 3, 3, Material.DIRT, Material.CACTUS);
		cycle(86400);
		assertEquals(0, wheat.getData());
		assertEquals(Material.CACTUS, cactus.getRelative(BlockFace.UP).getType());
		assertTrue(log.contains("[NexDistantFarm] This plant is disabled for this world - CROPS"));

		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/NexDistanceFarm/config.yml").toPath()));
		// After start the file keeps the owner's crops: false and holds the defaults for other
		// kinds, cacti on and cocoa off.
		assertTrue(config.contains("crops: false") && config.contains("cacti: true") && config.contains("cocoabean: false"));
	}

	@Test
	public void loadedChunksGrowOneTickAfterEnable() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		// The already loaded chunk must ripen from the one tick start() runs, with no chunk load
		// event.
		restart(86400);
		assertEquals(7, wheat.getData());
	}

	@Test
	public void disableSavesLoadedChunks() throws Exception {
		start(null);
		plant(world, 1, 1, Material.SOIL, Material.CROPS);
		// Disabling without an unload must still write both the plant row and the chunk row.
		server.getPluginManager().disablePlugin(plugin);
		assertEquals(1, rows(DBBlock.class));
		assertEquals(1, rows(DBChunk.class));
		assertTrue(log.contains("NexDistanceFarm v1.0 disabled."));
	}

	@Test
	public void metricsReportsThePlantRows() throws Exception {
		start(null);
		plant(world, 1, 1, Material.SOIL, Material.CROPS);
		plant(world, 3, 3, Material.DIRT, Material.CACTUS);
		restart(0);
		// The plotter's value is the stored plant row count, two here.
		assertTrue(log.contains("Metrics: Crops Planted / Total Planted = 2"));
	}

	@Test
	public void anotherPluginAsksWhetherABlockIsRegistered() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		restart(0);
		// Looked up by name through the plugin manager, as another plugin would; the soil under
		// the wheat must not count as registered.
		NexDistanceFarm farm = (NexDistanceFarm) server.getPluginManager().getPlugin("NexDistanceFarm");
		assertTrue(farm.isRegisteredBlock(wheat));
		assertFalse(farm.isRegisteredBlock(world.getBlockAt(1, 64, 1)));
	}
}
