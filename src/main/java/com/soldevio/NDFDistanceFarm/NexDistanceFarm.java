package com.soldevio.NDFDistanceFarm;

import com.soldevio.NDFDistanceFarm.database.DBBlock;
import com.soldevio.NDFDistanceFarm.database.DBChunk;
import com.soldevio.NDFDistanceFarm.growables.NDFGrowable;
import com.soldevio.NDFDistanceFarm.listeners.NDFBlockListener;
import com.soldevio.NDFDistanceFarm.listeners.NDFEntityListener;
import com.soldevio.NDFDistanceFarm.listeners.NDFWorldListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.logging.Logger;

import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceException;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tracks registered plant blocks per chunk. A chunk's rows are read once on first touch and kept
 * in the three caches. They are written back only when the chunk is unloaded or the plugin
 * disables.
 */
public final class NexDistanceFarm extends JavaPlugin
{

    // Reference to the server logger
    public static final Logger logger = Logger.getLogger("Minecraft");

    // Listeners
    protected NDFWorldListener worldListener;
    protected NDFBlockListener blockListener;
    protected NDFEntityListener entityListener;

    // Cache to help speed up the checks for plugin
    protected HashMap<String, NDFCacheChunk> cachedChunks = new HashMap<String, NDFCacheChunk>();
    protected HashMap<String, NDFCacheBlock> cachedBlocks = new HashMap<String, NDFCacheBlock>();
    /**
     * cachedChunks holds a null value for a chunk that was looked up and has no row, so
     * containsKey means "already checked", not "registered". cachedChunkBlocks only has lists for
     * registered chunks.
     */
    protected HashMap<String, List<NDFCacheBlock>> cachedChunkBlocks = new HashMap<String, List<NDFCacheBlock>>();

    // Various variables
    public boolean debug = true;
    protected HashMap<String, List<Material>> worldConfig = new HashMap<String, List<Material>>();
    protected HashMap<String, Double> growthRates = new HashMap<String, Double>();
    /**
     * Seconds a chunk must have been unloaded before it grows. onEnable replaces this with
     * GrowthCooldown.
     */
    protected int ChunkGrowWaitPeroid = 300;

    public void onLoad() {
	// Preparing database
	setupDatabase();

	// Creating the listeners
	worldListener = new NDFWorldListener(this);
	blockListener = new NDFBlockListener(this);
	entityListener = new NDFEntityListener(this);
    }

    @Override
    public void onDisable() {
	// Saving loaded chunks
	saveLoadedChunks();

	// Logging the disable
	PluginDescriptionFile pdfFile = this.getDescription();
	logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " disabled." );

    }

    @Override
    public void onEnable() {
	// Loading the configuration
	loadConfiguration();

	// Setting up the listeners in bukkit PluginManager
	PluginManager pm = getServer().getPluginManager();
	pm.registerEvents(worldListener, this);
	pm.registerEvents(blockListener, this);
	pm.registerEvents(entityListener, this);

	// Runs once on the server thread, one tick after enabling, to grow chunks that were already
	// loaded.
	getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		public void run() {
		    // Initiating growth of all currently loaded chunks
			growLoadedChunks();
		}}, 1L); // Delayed by one tick

	// Again handling the enable, like before
	PluginDescriptionFile pdfFile = this.getDescription();
	logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " enabled." );

	try {
	    Metrics metrics = new Metrics(this);
	    Metrics.Graph graph = metrics.createGraph("Crops Planted");
	    graph.addPlotter(new Metrics.Plotter("Total Planted") {

		@Override
		public int getValue() {
		    NexDistanceFarm plu = (NexDistanceFarm) Bukkit.getServer().getPluginManager().getPlugin("NexDistanceFarm");

		    int value = plu.getDatabase().find(DBBlock.class).findRowCount();
		    if (plu.debug) plu.getLogger().info("[NexDistantFarm] Sent \"Total Planted\" Metric value: " + value);
		    return value;
		}

	    });
	    metrics.start();
	} catch (IOException e) {
	    logger.info("[NexDistantFarm] Could not Deploy Metrics");
	    logger.info(e.getMessage());
	}

	int dbentries = getDatabase().find(DBBlock.class).findRowCount();
	logger.info("[NexDistantFarm] " + dbentries + " Block entries in DB");

    }

    /**
	 * Check if it is a registered plant
	 * @param block The block to query
	 * @return True if registered, otherwise false
	 */
    public boolean isRegisteredBlock(Block block) {
	// Making sure the chunk is loaded in memory cache
	// We have to ensure that we is up-to-date
	loadChunk(block.getChunk());

	// Check if exists in memory cache and is not marked for removal
	NDFCacheBlock item = cachedBlocks.get(NDFUtility.getBlockHash(block));
	return item != null && !item.isRemoved();
    }

    /**
	 * Unregister an already registered block by marking it for removal from the database
	 * @param block The block to mark for removal
	 */
    public void unregisterBlock(Block block) {
	// Unsupported blocks return before the chunk is loaded into the cache.
	if(!NDFUtility.isSupportedPlant(block)) {
	    return;
	}

	// Making sure the chunk is loaded in memory cache
	// We have to ensure that we is up-to-date
	loadChunk(block.getChunk());

	// Get item from cache, ensure NOT null and not already marked as removed
	NDFCacheBlock item = cachedBlocks.get(NDFUtility.getBlockHash(block));

	// If NULL exists, then it has not been registered, no need to unregister
	if(item == null || item.isRemoved()) {
	    return;
	}

	// Marking the cache entry for removal
	item.markForRemoval();

	// Debug Info
	if(debug) logger.info("[NexDistantFarm] Block unregistered" );
    }

    /**
	 * Checks if the given plant is marked as handled for the given world
	 * @param world The world name for the world to check in
	 * @param plant The plant type to check against
	 * @return True if world contains plant in handling list, otherwise false
	 */
    private boolean isEnabledPlant(String world, Material plant) {
	// A world's own section wins. Otherwise the "world" section acts as the template, and with
	// neither every plant is allowed.
	if (worldConfig.containsKey(world)) {
	    return worldConfig.get(world).contains(plant);
	}

	if (worldConfig.containsKey("world")) {
	    return worldConfig.get("world").contains(plant);
	}
	// Default behavior, just return yes
	return true;
    }

    /**
	 * Gets the growth rate modification for the given world
	 * @param world The world name that the plant is in
	 * @return The growth rate modifier for the plant
	 */
    private double getGrowthRateModifier(String world) {
	// Unlike isEnabledPlant, there is no fallback to the "world" section here. A world without its
	// own section grows at 1.0.
	if(growthRates.containsKey(world)) {
	    return growthRates.get(world).doubleValue();
	}

	// Default behavior
	return 1D;
    }

    /**
	 * Loads a chunk's blocks to cache, and marks the chunk as loaded
	 * @param chunk The chunk to load
	 */
    private void loadChunk(Chunk chunk) {
	if(cachedChunks.containsKey(NDFUtility.getChunkHash(chunk))) {
	    return;
	}

	// Pull chunk from database and cache if it exists
	// do note that the variable "item" could be NULL while NOT throw
	// an exception, meaning we handle NULL reference as non-registered
	// chunk
	DBChunk item = null;

	try{
	    // ieq matches the world name regardless of casing
	    item = getDatabase().find(DBChunk.class).where().ieq("world", chunk.getWorld().getName()).eq("x", chunk.getX()).eq("z", chunk.getZ()).findUnique();
	} catch (OptimisticLockException ole) {
	    // If we get an OLE, leave the chunk unchecked so the next call asks again
	    logger.warning("[NexDistantFarm] OptimisticLockException ignored");
	    return;
	} catch (PersistenceException pe) {
	    // If we get a PE, leave the chunk unchecked so the next call asks again
	    logger.warning("[NexDistantFarm] PersistenceException ignored");
	    return;
	}

	if(item == null) {
	    // Chunk not in database, no need to load stuff
	    cachedChunks.put(NDFUtility.getChunkHash(chunk), null);
	    return;
	} else {
	    NDFCacheChunk cache = new NDFCacheChunk(item);
	    // Cache the chunk for loaded status
	    cachedChunks.put(NDFUtility.getChunkHash(chunk), cache);
	}

	// Pull all relevant blocks from database and cache them temporarily
	List<DBBlock> list = new LinkedList<DBBlock>();

	// The block range is inclusive: chunk x 3 covers x 48 to 63, and chunk x -1 covers -16 to -1.
	// Y is not filtered. If the query fails, the chunk is left unchecked so the next call asks again.
	try{
	    // ieq matches the world name regardless of casing
	    list = getDatabase().find(DBBlock.class).where().ieq("world", chunk.getWorld().getName()).between("x", chunk.getX()*16, (chunk.getX()+1)*16-1).between("z", chunk.getZ()*16, (chunk.getZ()+1)*16-1).findList();
	} catch (OptimisticLockException ole) {
	    // If we get an OLE, leave the chunk unchecked so the next call asks again
	    logger.warning("[NexDistantFarm] OptimisticLockException ignored");
	    cachedChunks.remove(NDFUtility.getChunkHash(chunk));
	    return;
	} catch (PersistenceException pe) {
	    // If we get a PE, leave the chunk unchecked so the next call asks again
	    logger.warning("[NexDistantFarm] PersistenceException ignored");
	    cachedChunks.remove(NDFUtility.getChunkHash(chunk));
	    return;
	}

	List<NDFCacheBlock> cacheList = new LinkedList<NDFCacheBlock>();

	for(int i = 0; i < list.size(); i++) {
	    NDFCacheBlock block = new NDFCacheBlock(list.get(i));
	    cacheList.add(block);

	    // Cache the block also as part of memory cache
	    cachedBlocks.put(NDFUtility.getBlockHash(block.getWorld(), block.getX(), block.getY(), block.getZ()), block);

	    // Check block data against cache block
	    Block craftBlock = chunk.getBlock(block.getX() - chunk.getX() * 16, block.getY(), block.getZ() - chunk.getZ() * 16);
	    // Chunk-local coordinates, e.g. block x 50 in chunk x 3 gives 50 - 48 = 2. A stored block
	    // whose current type differs, or that is no longer a supported plant, is deleted at
	    // unload. It stays in the caches until then.
	    if(craftBlock != null && (craftBlock.getType() != block.getType() || !NDFUtility.isSupportedPlant(craftBlock)))
	    {
		block.markForRemoval();

		// Debug Info
		if(debug)
		{
		    logger.info("[NexDistantFarm] Block marked for deletion due to invalid type id");
		    logger.info("[NexDistantFarm] Registered id: " + block.getType().name());
		    logger.info("[NexDistantFarm] Found      id: " + craftBlock.getType().name());
		}
	    }
	}
	// The same NDFCacheBlock objects sit in cachedBlocks, so flags set through either map are seen
	// at unload.
	cachedChunkBlocks.put(NDFUtility.getChunkHash(chunk), cacheList);

	// Debug Info
	if(debug) {
	    logger.info("[NexDistantFarm] Registered chunk loaded");
	    logger.info("[NexDistantFarm] Total blocks: " + list.size());
	}
    }

    /**
	 * Updates the database with blocks, and chunk updated unloadtimer, if the chunk is registered
	 * @param chunk The chunk to update and unload into database
	 */
    public void updateAndUnloadChunk(Chunk chunk) {
	// Get item from cache, ensure NOT null
	NDFCacheChunk item = cachedChunks.get(NDFUtility.getChunkHash(chunk));
	// Null covers both a chunk never loaded and one found without a row. Either way there is
	// nothing to write, and the chunk is checked again when it next loads.
	if(item == null) {
	    cachedChunks.remove(NDFUtility.getChunkHash(chunk));
	    return;
	}
	// Stamping the unload time lets growChunk measure how long the chunk was away. It also marks
	// the chunk modified, so the new time is saved.
	item.setUnloadTime(NDFUtility.getUnixTime());

	// Pull all relevant blocks from cache
	// We are sure that cache and database is synchronized since we call
	// loadChunk in the beginning of all processes
	List<NDFCacheBlock> totalBlocks = cachedChunkBlocks.get(NDFUtility.getChunkHash(chunk));

	// A block that is both removed and modified goes only to the delete list.
	List<DBBlock> modifiedBlocks = new LinkedList<DBBlock>();
	List<DBBlock> removedBlocks = new LinkedList<DBBlock>();

	// Loop through all blocks in cache, and store only modified to corresponding lists
	for (NDFCacheBlock block : totalBlocks) {
	    if (block.isRemoved()) {
		removedBlocks.add(block.getDatabaseItem());
	    } else if (block.isModified()) {
		modifiedBlocks.add(block.getDatabaseItem());
	    }
	}

	try {
	    // Tell the database to save/update the block objects if there are any
	    if (!modifiedBlocks.isEmpty()) {
		getDatabase().save(modifiedBlocks);
	    }

	    // Tell the database to delete the block objects if there are any. Deleting by id, a block
	    // never saved has id 0 and deletes nothing instead of failing the others.
	    if (!removedBlocks.isEmpty()) {
		for (DBBlock removed : removedBlocks) {
		    getDatabase().delete(DBBlock.class, removed.getId());
		}
	    }

	    // De-allocating the chunk from memory
	    // Caches are emptied only after writing, so if a save or delete above throws, the pending
	    // changes stay cached and are written at the next unload.
	    cachedChunkBlocks.remove(NDFUtility.getChunkHash(chunk));
	    cachedChunks.remove(NDFUtility.getChunkHash(chunk));

	    // Remove all block refs in block-level cache
	    for (NDFCacheBlock block : totalBlocks) {
		cachedBlocks.remove(NDFUtility.getBlockHash(block.getWorld(), block.getX(), block.getY(), block.getZ()));
	    }
	} catch (OptimisticLockException ole) {
	    // If we get an OLE, ignore the error
	    logger.warning("[NexDistantFarm] OptimisticLockException ignored");
	} catch (PersistenceException pe) {
	    // If we get a PE, ignore the error
	    logger.warning("[NexDistantFarm] PersistenceException ignored");
	}

	// Checking if chunk is marked empty -> will be entirely removed
	// Instead of going through and checking if any block is marked removed and enemerating,
	// I instead check if the amount registered in the database is 0 or not
	if (totalBlocks.size() - removedBlocks.size() == 0) {
	    // E.g. 3 cached blocks with 3 removed gives 0. A chunk with an empty block list is removed
	    // too.
	    item.markForRemoval();
	}

	// Removing or updating the chunk entry
	try {
	    // Removal is checked first, so a removed chunk is deleted even though setting the unload
	    // time above marked it modified.
	    if(item.isRemoved()) {
		// Remove the chunk entry by its id
		getDatabase().delete(DBChunk.class, item.getDatabaseItem().getId());
		// Debug Info
		if(debug) logger.info("[NexDistantFarm] Registered chunk removed");
	    } else if (item.isModified()) {
		// Be sure that update is for new unload time
		getDatabase().save(item.getDatabaseItem());
		// Debug Info
		if(debug) {
		    logger.info("[NexDistantFarm] Registered chunk updated");
		    logger.info("[NexDistantFarm] Total   blocks: " + Integer.toString(totalBlocks.size() - removedBlocks.size()));
		    logger.info("[NexDistantFarm] Updated blocks: " + modifiedBlocks.size());
		    logger.info("[NexDistantFarm] Removed blocks: " + removedBlocks.size());
		}
	    }
	} catch (OptimisticLockException ole) {
	    // If we get an OLE, ignore the error
	    logger.warning("[NexDistantFarm] OptimisticLockException ignored");
	} catch (PersistenceException pe) {
	    // If we get a PE, ignore the error
	    logger.warning("[NexDistantFarm] PersistenceException ignored");
	}

	// Debug Info
	if(debug) {
	    logger.info("[NexDistantFarm] Registered chunk unloaded");
	}

    }

    /**
	 * Registers a block into the database
	 * @param block The block to store in the database
	 */
    public void registerBlock(Block block) {
	if(!NDFUtility.isSupportedPlant(block)) {
	    return;
	}

	// Making sure the chunk is loaded in memory cache
	// We have to ensure that we is up-to-date
	loadChunk(block.getChunk());

	// Get item from cache, ensure NOT null and not already marked as removed
	NDFCacheBlock item = cachedBlocks.get(NDFUtility.getBlockHash(block));

	// If NOT NULL exists, then it has already been seeded
	if(item != null && !item.isRemoved()) {
	    return;
	}

	// A chunk that could not be looked up stays unregistered, as a new row could duplicate its
	// stored one
	if(!cachedChunks.containsKey(NDFUtility.getChunkHash(block.getChunk()))) {
	    return;
	}

	// Check if chunk is registered (created and stored)
	NDFCacheChunk chunk = cachedChunks.get(NDFUtility.getChunkHash(block.getChunk()));
	// After loadChunk the entry is either a chunk or null. Null means no row, so a new chunk and
	// an empty block list are created together.
	if(chunk == null) {
	    // Chunk is not yet registered, lets fix that
	    chunk = new NDFCacheChunk(block.getWorld().getName(), block.getChunk().getX(), block.getChunk().getZ());

	    // Cache the chunk for loaded status
	    cachedChunks.put(NDFUtility.getChunkHash(block.getChunk()), chunk);
	    // Storing chunk entry into memory cache
	    cachedChunkBlocks.put(NDFUtility.getChunkHash(block.getChunk()), new LinkedList<NDFCacheBlock>());

	    // Debug Info
	    if(debug) {
		logger.info("[NexDistantFarm] Block registered: Chunk created");
	    }
	} else {
	    if(chunk.isRemoved()) {
		// Since we try to register a block, we now want to remove the
		// removal flag
		// Removal of mark needs to invoke copy method to trigger
		// modification attribute
		chunk.setUnloadTime(chunk.getUnloadTime());
	    }
	    // Debug Info
	    if(debug) {
		logger.info("[NexDistantFarm] Block registered: Chunk reused");
	    }
	}

	// If cache entry equals null, no entry is registered so add to database objects
	if(item == null) {
	    item = new NDFCacheBlock(block.getType(), block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
	    // Put into memory cache
	    cachedBlocks.put(NDFUtility.getBlockHash(block), item);
	    // Store into memory cache (Yes, again)
	    cachedChunkBlocks.get(NDFUtility.getChunkHash(block.getChunk())).add(item);

	    // Debug Info
	    if(debug) {
		logger.info("[NexDistantFarm] Block registered: Block created. Planted " + block.getType());
	    }
	} else {
	    // The cached entry was marked removed. setType revives it and records the current type.
	    item.setType(block.getType());

	    // Debug Info
	    if(debug) {
		logger.info("[NexDistantFarm] Block registered: Block reused. Planted " + block.getType());
	    }
	}
    }

    /**
	 * Tries to grow all registered plants in the given chunk
	 * @param chunk Reference to chunk
	 */
    public void growChunk(Chunk chunk) {
	// Ensure chunk is loaded to memory cache if in database
	loadChunk(chunk);

	NDFCacheChunk item = cachedChunks.get(NDFUtility.getChunkHash(chunk));
	// Return if the chunk is not registered or marked for deletion
	if(item == null || item.isRemoved()) {
	    return;
	}
	// Else we allow the chunk, and any loaded block check should refer to cache

	// Debug Info
	if(debug) {
	    logger.info("[NexDistantFarm] Registered chunk loaded");
	}

	int unloadTime = item.getUnloadTime();
	// Zero means growth already ran since the last unload, so a chunk grows at most once per
	// unload and load cycle.
	if (unloadTime == 0) {
	    return;
	}
	int time = NDFUtility.getUnixTime() - unloadTime;

	// Time is in seconds. With the default 300, a chunk unloaded 299 seconds ago is skipped and
	// its unload time kept.
	if (time < ChunkGrowWaitPeroid) {
	    if(debug) logger.info("[NexDistantFarm] Skipping Chunk, Too soon to grow anything");
	    return;
	}
	// Until the next unload stamps a new time, further calls for this chunk return at the zero
	// check above.
	item.setUnloadTime(0); // Setting unload time to 0 signaling that the chunk is growing and not "just been activated"

	// Debug Info
	if(debug) {
	    logger.info("[NexDistantFarm] Growing chunk ..");
	    logger.info("[NexDistantFarm] Passed time: " + time);
	}

	// Declare random to work with
	Random r = new Random();

	// Get loaded blocks in chunk
	List<NDFCacheBlock> list = cachedChunkBlocks.get(NDFUtility.getChunkHash(chunk));

	// Base number of growth rolls, scaled by the time passed since unload
	int n = (int)Math.floor((400L * time / 32768))+1;

	// Loop through the blocks calculating if they should grow
	if(n > 0) {
	    // n = 400 * time / 32768 in integer math, plus 1, so 300 seconds gives 3 + 1 = 4 and one
	    // hour gives 43 + 1 = 44. 400 * time is taken in long, so a long absence cannot
	    // overflow it.
	    for(NDFCacheBlock block : list)
	    {
		// Check if marked for deletion
		if(block.isRemoved()) continue;

		if(debug) {
		    logger.info("[NexDistantFarm] There should be a block here: " + (block.getX()-16*chunk.getX()) + "," + (block.getZ()-16*chunk.getZ()));
		}

		// Skip plants that are disabled for this world
		if (!isEnabledPlant(chunk.getWorld().getName(), block.getType())) {
		    if(debug) logger.info("[NexDistantFarm] This plant is disabled for this world - " + block.getType());
		    continue;
		}

		// Calculate the block
		int b_x = block.getX()-16*chunk.getX();
		int b_y = block.getY();
		int b_z = block.getZ()-16*chunk.getZ();
		// createGrowable may return null for a block it does not handle. Such blocks stay
		// registered but do not grow.
		NDFGrowable growable = NDFUtility.createGrowable(chunk.getBlock(b_x, b_y, b_z));
		if(debug && growable == null) logger.info("[NexDistantFarm] NULL GROWABLE for " + chunk.getBlock(b_x, b_y, b_z).getType());

		// If growable is NULL, then stop right there!
		if (growable != null) {
		    // Roll the number of growth attempts around n
		    int m = r.nextInt(n+n/2)+(n/4)+1;
		    
		    // Applies growth rate modifier of world
		    m = (int) (m*getGrowthRateModifier(chunk.getWorld().getName()));

		    // Loop through the entire lifetime of the growable plant
		    for (int i = 0; i < m; i++) {
			// m = nextInt(n + n/2) + n/4 + 1, so n = 4 gives 2 to 7 attempts. The world modifier
			// then truncates, e.g. 7 * 0.5 gives 3, and a modifier of 0 gives no attempts.
			int r_bound = growable.calculateGrowRelation();
			// A relation of 0 skips the attempt. A negative one would make nextInt throw.
			if (r_bound != 0) {
			    // Roll 0 to r_bound
			    r_bound = r.nextInt(r_bound);
			    if(debug) logger.info("[NexDistantFarm] r: " + r_bound + " for plant of type: " + growable.getBlock().getType());
			    // Grow if the roll does not equal 0
			    if(r_bound != 0) { 
				// The roll is 0 to r_bound - 1 and only 0 fails, so a relation of 4 grows on 3
				// rolls in 4. A relation of 1 never grows.
				if (growable.grow()) {

				    // Debug Info
				    if (debug) {
					logger.info("[NexDistantFarm] A plant has grown: " + growable.getBlock().getType().ordinal());
				    }
				    // If growable is not YET at a state to grow, save resource and stop checking further
				} else if(!growable.isReadyToGrow()) {
				    // Debug Info
				    if (debug) {
					logger.info("[NexDistantFarm] NOT READY: " + growable.getBlock().getType().ordinal() + " value: " + growable.getBlock().getData() + "  light: " + growable.getBlock().getRelative(BlockFace.UP).getLightLevel() + "  onfarmland: " + (growable.getBlock().getRelative(BlockFace.DOWN).getType() == Material.SOIL));
				    }
				    // Stop growing this plant; it will be tried again next time
				    break;
				}
				// Reached after a successful grow, or a failed grow on a plant still ready. The
				// removal only reaches the database at unload, and later attempts in this loop
				// still run.
				if(growable.isTemporary() && growable.isMaxed()) {
				    // If growable is fully grown and have the temporary flag, then unregister
				    block.markForRemoval();
				    if (debug) logger.info("[NexDistantFarm] Unregistering block due to temporary flag");
				}
			    }
			}
		    }
		}
	    }// for end
	} // if end


	// Debug Info
	if(debug) {
	    logger.info("[NexDistantFarm] Growing chunk done");
	}
    }

    // Grows all registered plants in all loaded chunks
    private void growLoadedChunks() {
		// Debug Info
		if (debug) {
		    logger.info("[NexDistantFarm] Growing loaded chunks ..");
		}

		for (World cWorld : getServer().getWorlds()) {
		    // Loop over loaded chunks
		    Chunk Chunks[] = cWorld.getLoadedChunks();

		    for(int i=0;i<Chunks.length;i++) {
				growChunk(Chunks[i]);			
		    }
		}

		// Debug Info
		if (debug) {
		    logger.info("[NexDistantFarm] Growing loaded chunks done");
		}
    }

    // Saves all blocks in all loaded chunks
    private void saveLoadedChunks() {
		// Debug Info
		if (debug) {
		    logger.info("[NexDistantFarm] Saving loaded chunks ..");
		}

		// Stamps every loaded chunk's unload time on disable, so time the server is off counts
		// toward growth on the next start.
		for (World cWorld : getServer().getWorlds()) {
		    // Loop over loaded chunks
		    Chunk Chunks[] = cWorld.getLoadedChunks();

		    for(int i=0;i<Chunks.length;i++) {
				updateAndUnloadChunk(Chunks[i]);			
		    }
		}

		// Debug Info
		if(debug) {
		    logger.info("[NexDistantFarm] Saving loaded chunks done");
		}
    }

    /**
	 * Loads the configuration file for the plugin
	 */
    public void loadConfiguration() {
	// Setting default values
	// General
	getConfig().addDefault("debug", false);
	getConfig().addDefault("GrowthCooldown", 300);

	// Default template world
	getConfig().addDefault("worlds.world.growthRateModifier", 1.0D);
	getConfig().addDefault("worlds.world.crops", true);
	getConfig().addDefault("worlds.world.netherwarts", true);
	getConfig().addDefault("worlds.world.melons", true);
	getConfig().addDefault("worlds.world.pumpkins", true);
	getConfig().addDefault("worlds.world.cacti", true);
	getConfig().addDefault("worlds.world.sugarcanes", true);
	getConfig().addDefault("worlds.world.saplings", true);
	getConfig().addDefault("worlds.world.potatoes", true);
	getConfig().addDefault("worlds.world.carrots", true);
	// Cocoa Beans are disabled by default, but can be enabled in the configuration
	getConfig().addDefault("worlds.world.cocoabean", false);

	getConfig().options().copyDefaults(true);
	saveConfig();

	// Updating memory values to reflect copied or original config values
	debug = getConfig().getBoolean("debug");
	ChunkGrowWaitPeroid = getConfig().getInt("GrowthCooldown", 300);

	// Retrieving the first level sections only
	Set<String> nodes = getConfig().getConfigurationSection("worlds").getKeys(false);
	// Used for saving the resulting list
	List<Material> allowedMaterials;
	// Loop throught the sections and storing the various array lists
	for (String world : nodes) {
	    // Defaults exist only under "worlds.world", so a key missing from another world's section
	    // reads as false and that plant is disabled there.
	    allowedMaterials = new LinkedList<Material>();
		
	    if (getConfig().getBoolean("worlds."+world+".crops")) allowedMaterials.add(Material.CROPS);
	    if (getConfig().getBoolean("worlds."+world+".netherwarts")) allowedMaterials.add(Material.NETHER_WARTS);
	    if (getConfig().getBoolean("worlds."+world+".melons")) allowedMaterials.add(Material.MELON_STEM);
	    if (getConfig().getBoolean("worlds."+world+".pumpkins")) allowedMaterials.add(Material.PUMPKIN_STEM);
	    if (getConfig().getBoolean("worlds."+world+".cacti")) allowedMaterials.add(Material.CACTUS);
	    if (getConfig().getBoolean("worlds."+world+".sugarcanes")) allowedMaterials.add(Material.SUGAR_CANE_BLOCK);
	    if (getConfig().getBoolean("worlds."+world+".saplings")) allowedMaterials.add(Material.SAPLING);
	    if (getConfig().getBoolean("worlds."+world+".potatoes")) allowedMaterials.add(Material.POTATO);
	    if (getConfig().getBoolean("worlds."+world+".carrots")) allowedMaterials.add(Material.CARROT);
	    if (getConfig().getBoolean("worlds."+world+".cocoabean")) allowedMaterials.add(Material.COCOA);
		
	    // Section names are map keys, so they must match a world name exactly, including case.
	    worldConfig.put(world, allowedMaterials);
	    growthRates.put(world, getConfig().getDouble("worlds."+world+".growthRateModifier", 1.0D));
	}
    }

    /**
	 * Creates the database structure for storing the data
	 */
    private void setupDatabase() {
	// Check if the DB has already been installed, if not then install
	try {
	    // Placebo call on database
	    getDatabase().find(DBChunk.class).findRowCount();
	    // Any PersistenceException from these count queries is taken as missing tables and
	    // triggers installDDL.
	    getDatabase().find(DBBlock.class).findRowCount();
	} catch(PersistenceException ex) {
	    System.out.println("Installing database for " + getDescription().getName() + " due to first time usage");
	    installDDL();
	}
    }

    // Add all database classes that you want to use here
    @Override
    public List<Class<?>> getDatabaseClasses() {
	List<Class<?>> list = new ArrayList<Class<?>>();
	list.add(DBChunk.class);
	list.add(DBBlock.class);
	return list;
    }
}
