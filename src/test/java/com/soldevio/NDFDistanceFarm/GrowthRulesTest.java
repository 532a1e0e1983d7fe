/*
 * Checks the growth rules end to end in the hosted server. Each test starts the plugin, places
 * plants with plant(), then moves time by unloading chunk 0, 0, shifting stored unload times back
 * with cycle() or away(), and loading it again. It then asserts block data, neighbouring blocks
 * and database rows. For crops, block data 7 is RIPE, and for nether wart it is 3.
 */
package com.soldevio.NDFDistanceFarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldevio.NDFDistanceFarm.database.DBBlock;
import com.soldevio.NDFDistanceFarm.database.DBChunk;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Test;

/**
 * The rules that growing on chunk load rests on, and those of each kind of plant.
 */
public class GrowthRulesTest extends HostedPluginBase
{
	/**
	 * Seconds in a day, far past the default GrowthCooldown of 300 seconds, so a cycle of DAY
	 * always qualifies for growth.
	 */
	private static final int DAY = 86400;

	@Test
	public void chunkGrowsOnlyPastCooldownAndOncePerUnload() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		// 200 seconds is under the 300-second cooldown, so this load must leave the wheat at stage
		// 0.
		cycle(200);
		assertEquals(0, wheat.getData());

		// Grows in the dark, where wheat can't; back in the light it waits for the next unload
		world.setLightLevel(0);
		cycle(DAY);
		world.setLightLevel(15);
		// This load follows the dark one with no unload in between, and the dark load already used
		// up this unload's growth even though the wheat could not grow, so it stays at 0.
		world.loadChunk(0, 0);
		assertEquals(0, wheat.getData());
		cycle(DAY);
		assertEquals(7, wheat.getData());
	}

	@Test
	public void chunkAwayHundredDaysGrows() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		// A hundred days is 8,640,000 seconds, which still fits in an int; the wheat must stop at
		// 7 rather than move past RIPE.
		cycle(100 * DAY);
		assertEquals(7, wheat.getData());
	}

	@Test
	public void storedPlantWhoseBlockChangedIsDropped() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		plant(world, 3, 3, Material.DIRT, Material.CACTUS);
		world.unloadChunk(0, 0);
		// The wheat turns to dirt while its chunk is unloaded, so on load its stored row no longer
		// matches the block: it must be unregistered, and after the next unload only the cactus
		// row may remain.
		wheat.setType(Material.DIRT);
		world.loadChunk(0, 0);
		assertFalse(plugin.isRegisteredBlock(wheat));
		world.unloadChunk(0, 0);
		assertEquals("CACTUS", plugin.getDatabase().find(DBBlock.class).findUnique().getType());
	}

	@Test
	public void worldSectionSwitchesKindsAndWorldIsTheTemplate() throws Exception {
		// Only world and farm get sections; the test expects farm to grow wheat but not cactus,
		// and other, with no section, to behave like world: cactus grows, wheat doesn't.
		start("worlds:\n  world:\n    crops: false\n  farm:\n    crops: true\n");
		World farm = server.createWorld("farm");
		World other = server.createWorld("other");
		farm.loadChunk(0, 0);
		other.loadChunk(0, 0);
		Block[] wheat = { plant(farm, 1, 1, Material.SOIL, Material.CROPS), plant(other, 1, 1, Material.SOIL, Material.CROPS) };
		Block[] cactus = { plant(farm, 3, 3, Material.DIRT, Material.CACTUS), plant(other, 3, 3, Material.DIRT, Material.CACTUS) };
		farm.unloadChunk(0, 0);
		other.unloadChunk(0, 0);
		// away() is used instead of cycle() because cycle() only unloads and reloads chunk 0, 0 of
		// world.
		away(DAY);
		farm.loadChunk(0, 0);
		other.loadChunk(0, 0);

		assertEquals(7, wheat[0].getData());
		assertEquals(Material.AIR, cactus[0].getRelative(BlockFace.UP).getType());
		assertEquals(0, wheat[1].getData());
		assertEquals(Material.CACTUS, cactus[1].getRelative(BlockFace.UP).getType());
	}

	@Test
	public void cropsNeedLightNineAndFarmland() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		Block onDirt = plant(world, 3, 3, Material.DIRT, Material.CARROT);
		// Light 8 is one below what the crop needs, so the wheat must not grow.
		world.setLightLevel(8);
		cycle(DAY);
		assertEquals(0, wheat.getData());

		world.setLightLevel(9);
		cycle(DAY);
		assertEquals(7, wheat.getData());
		// The carrot had light 9 as well, so it stays at 0 only because it stands on dirt instead
		// of farmland.
		assertEquals(0, onDirt.getData());
	}

	@Test
	public void stemsGrowThenPutOneFruitBesideOnDirt() throws Exception {
		start(null);
		Block melon = plant(world, 1, 1, Material.SOIL, Material.MELON_STEM);
		// The melon stem gets grass to its east and farmland to its west, and nothing to its
		// north; exactly one side must get a melon, with dirt under it afterwards.
		world.getBlockAt(2, 64, 1).setType(Material.GRASS);
		world.getBlockAt(0, 64, 1).setType(Material.SOIL);
		Block pumpkin = plant(world, 5, 5, Material.SOIL, Material.PUMPKIN_STEM);
		// The pumpkin's south side already has dirt, which must hold the pumpkin and remain dirt.
		world.getBlockAt(5, 64, 6).setType(Material.DIRT);
		cycle(DAY);

		assertEquals(7, melon.getData());
		int fruits = 0;
		for (BlockFace face : new BlockFace[] { BlockFace.EAST, BlockFace.WEST }) {
			if (melon.getRelative(face).getType() == Material.MELON_BLOCK) {
				fruits++;
				assertEquals(Material.DIRT, melon.getRelative(face).getRelative(BlockFace.DOWN).getType());
			}
		}
		assertEquals(1, fruits);
		assertEquals(Material.AIR, melon.getRelative(BlockFace.NORTH).getType());
		assertEquals(Material.PUMPKIN, pumpkin.getRelative(BlockFace.SOUTH).getType());
		assertEquals(Material.DIRT, world.getBlockAt(5, 64, 6).getType());
	}

	@Test
	public void cactusAndSugarCaneStopAtThreeHighWithAirAbove() throws Exception {
		start(null);
		Block cactus = plant(world, 1, 1, Material.DIRT, Material.CACTUS);
		Block cane = plant(world, 3, 3, Material.DIRT, Material.SUGAR_CANE_BLOCK);
		Block covered = plant(world, 5, 5, Material.DIRT, Material.CACTUS);
		// Dirt directly above this cactus leaves no air to grow into, so its data must stay 0.
		world.getBlockAt(5, 66, 5).setType(Material.DIRT);
		cycle(DAY);
		// The second cycle gives each plant the chance to exceed three blocks; the checks require
		// the top at 67 and air at 68.
		cycle(DAY);

		for (Block base : new Block[] { cactus, cane }) {
			assertEquals(base.getType(), world.getBlockAt(base.getX(), 67, base.getZ()).getType());
			assertEquals(Material.AIR, world.getBlockAt(base.getX(), 68, base.getZ()).getType());
		}
		assertEquals(0, covered.getData());
	}

	@Test
	public void saplingsBecomeTreesOrArePutBack() throws Exception {
		start(null);
		Block birch = plant(world, 1, 1, Material.GRASS, Material.SAPLING);
		birch.setData((byte) 2);
		Block staged = plant(world, 5, 5, Material.GRASS, Material.SAPLING);
		staged.setData((byte) 0x9);
		Block blocked = plant(world, 3, 3, Material.GRASS, Material.SAPLING);
		// Dirt at the height of the trunk's top blocks this tree, so the sapling must stay and
		// remain registered.
		world.getBlockAt(3, 65 + World.TRUNK_HEIGHT - 1, 3).setType(Material.DIRT);
		// Four saplings with data 3 in a square at x and z 9 to 10; the checks below expect one
		// tree from them, with one of the four spots left as air.
		for (int x = 9; x <= 10; x++) {
			for (int z = 9; z <= 10; z++) {
				plant(world, x, z, Material.GRASS, Material.SAPLING).setData((byte) 3);
			}
		}
		cycle(DAY);

		assertEquals(Material.LOG, birch.getType());
		assertEquals(Material.LOG, staged.getType());
		assertEquals(Material.SAPLING, blocked.getType());
		assertTrue(plugin.isRegisteredBlock(blocked));
		// The big jungle tree stands on the square's north-east corner
		assertEquals(Material.LOG, world.getBlockAt(10, 65, 9).getType());
		assertEquals(Material.AIR, world.getBlockAt(9, 65, 10).getType());
	}

	@Test
	public void cocoaGrowsOnlyBesideAJungleLog() throws Exception {
		// Cocoa is off unless set; the default config holds cocoabean: false.
		start("worlds:\n  world:\n    cocoabean: true\n");
		Block cocoa = plant(world, 1, 1, Material.AIR, Material.COCOA);
		// Only the pod beside the data-3 log may grow; the one beside a plain log must stay at 0.
		world.getBlockAt(2, 65, 1).setTypeIdAndData(Material.LOG.getId(), (byte) 3, false);
		Block besideOak = plant(world, 5, 5, Material.AIR, Material.COCOA);
		world.getBlockAt(6, 65, 5).setType(Material.LOG);
		cycle(DAY);
		assertEquals(8, cocoa.getData());
		assertEquals(0, besideOak.getData());
	}

	@Test
	public void fullyGrownTemporaryPlantsAreUnregistered() throws Exception {
		start(null);
		Block wheat = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		Block wart = plant(world, 3, 3, Material.DIRT, Material.NETHER_WARTS);
		Block cactus = plant(world, 5, 5, Material.DIRT, Material.CACTUS);
		// Wheat and wart reach their last stage in one day and are dropped, while the cactus stays
		// registered, so after the unload only its row remains.
		cycle(DAY);
		assertFalse(plugin.isRegisteredBlock(wheat));
		assertFalse(plugin.isRegisteredBlock(wart));
		assertTrue(plugin.isRegisteredBlock(cactus));
		world.unloadChunk(0, 0);
		assertEquals(1, rows(DBBlock.class));
	}

	@Test
	public void removedPlantsAndEmptiedChunkRowsAreDeleted() throws Exception {
		start(null);
		Block saved = plant(world, 1, 1, Material.SOIL, Material.CROPS);
		Block kept = plant(world, 3, 3, Material.SOIL, Material.CROPS);
		world.unloadChunk(0, 0);
		world.loadChunk(0, 0);
		// This wheat exists only in memory, because the chunk was saved before it was placed.
		Block unsaved = plant(world, 5, 5, Material.SOIL, Material.CROPS);
		call(new BlockBreakEvent(saved));
		call(new BlockBreakEvent(unsaved));
		world.unloadChunk(0, 0);
		// Only the row for kept remains: saved's row is deleted, and unsaved never got one.
		assertEquals(1, rows(DBBlock.class));

		world.loadChunk(0, 0);
		call(new BlockBreakEvent(kept));
		world.unloadChunk(0, 0);
		assertEquals(0, rows(DBBlock.class));
		// Once its last plant is gone, the chunk row must be deleted too.
		assertEquals(0, rows(DBChunk.class));

		// A chunk created and emptied before it was ever saved
		world.loadChunk(0, 0);
		call(new BlockBreakEvent(plant(world, 1, 1, Material.SOIL, Material.CROPS)));
		world.unloadChunk(0, 0);
		assertEquals(0, rows(DBChunk.class));
	}
}
