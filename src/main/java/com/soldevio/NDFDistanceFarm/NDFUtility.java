package com.soldevio.NDFDistanceFarm;

import com.soldevio.NDFDistanceFarm.growables.NDFCactus;
import com.soldevio.NDFDistanceFarm.growables.NDFCarrot;
import com.soldevio.NDFDistanceFarm.growables.NDFCocoaBeans;
import com.soldevio.NDFDistanceFarm.growables.NDFGrowable;
import com.soldevio.NDFDistanceFarm.growables.NDFMelon;
import com.soldevio.NDFDistanceFarm.growables.NDFNetherWart;
import com.soldevio.NDFDistanceFarm.growables.NDFPotato;
import com.soldevio.NDFDistanceFarm.growables.NDFPumpkin;
import com.soldevio.NDFDistanceFarm.growables.NDFSapling;
import com.soldevio.NDFDistanceFarm.growables.NDFSugarCane;
import com.soldevio.NDFDistanceFarm.growables.NDFWheat;

import org.bukkit.Chunk;
import org.bukkit.CropState;
import org.bukkit.NetherWartsState;
import org.bukkit.block.Block;

/**
 * Static helpers shared by the plugin and the growables: cache keys, the supported plants and
 * their growth stages.
 */
public class NDFUtility
{
	// Cache key of a block, the same for both forms
	public static String getBlockHash(Block block) {
		return getBlockHash(block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
	}
	public static String getBlockHash(String world, int x, int y, int z) {
		return world + ":" + x + ":" + y + ":" + z;
	}
	
	// Cache key of a chunk
	public static String getChunkHash(Chunk chunk) {
		return chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
	}
	
	// A plant is supported when there is a growable for its type
	public static boolean isSupportedPlant(Block block) {
		return createGrowable(block) != null;
	}
	
	/**
	 * Creates the growable that holds the rules for the block's type
	 * @param block The plant block
	 * @return The growable, or null if the block is no supported plant
	 */
	public static NDFGrowable createGrowable(Block block) {
		switch (block.getType()) {
			case CROPS: return new NDFWheat(block);
			case NETHER_WARTS: return new NDFNetherWart(block);
			case MELON_STEM: return new NDFMelon(block);
			case PUMPKIN_STEM: return new NDFPumpkin(block);
			case CACTUS: return new NDFCactus(block);
			case SUGAR_CANE_BLOCK: return new NDFSugarCane(block);
			case SAPLING: return new NDFSapling(block);
			case POTATO: return new NDFPotato(block);
			case CARROT: return new NDFCarrot(block);
			case COCOA: return new NDFCocoaBeans(block);
			default: return null;
		}
	}
	
	// Current time in whole seconds
	public static int getUnixTime() {
		return (int) (System.currentTimeMillis() / 1000L);
	}
	
	// The next growth stage, RIPE stays RIPE
	public static CropState nextCropState(CropState state) {
		if (state == CropState.RIPE) {
			return state;
		}
		return CropState.values()[state.ordinal() + 1];
	}
	public static NetherWartsState nextNetherWartState(NetherWartsState state) {
		if (state == NetherWartsState.RIPE) {
			return state;
		}
		return NetherWartsState.values()[state.ordinal() + 1];
	}
	
}
