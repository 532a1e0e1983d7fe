/*
 * Grows a sapling block into a full tree in one step, using the world's tree generator. grow
 * checks readiness, then picks a routine from the low three data bits, one routine per wood type.
 * Each routine clears the sapling, asks for a tree at its spot, and puts the sapling back with its
 * saved data if generation fails. The maxed flag records a successful tree. The ready flag is
 * cleared after a failed single-sapling attempt, so later readiness checks refuse at once. Jungle
 * saplings first look for a 2x2 group of jungle saplings and grow one large tree from it.
 */
package com.soldevio.NDFDistanceFarm.growables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class NDFSapling extends NDFGrowable {
	/**
	 * True once generateTree has succeeded for this sapling; isMaxed reports it.
	 */
	private boolean maxed = false;
	/**
	 * Starts true and is only set false by a failed generation in the single-sapling routines;
	 * nothing in this class sets it back to true.
	 */
	private boolean ready = true;
	
	public NDFSapling(Block block) {
		super(block);
	}

	@Override
	public boolean isMaxed() {
		return maxed;
	}

	@Override
	public boolean isReadyToGrow() {
		if (ready == false) {
			return false;
		}
		
		Block up = block.getRelative(BlockFace.UP);
		// The five blocks directly above the sapling must all be air, so a block four spaces up
		// blocks growth.
		for (int i=0; i<5; i++) {
			if (up.getType() != Material.AIR) {
				return false;
			}
			up = up.getRelative(BlockFace.UP);
		}
		
		// Light is sampled in the block above the sapling, not in the sapling itself; level 9 or
		// brighter passes.
		if (block.getRelative(BlockFace.UP).getLightLevel() >= 9) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isTemporary() {
		return true;
	}

	@Override
	public int calculateGrowRelation() {
		return 7;
	}
	
	private boolean growOakSapling() {
		byte data = block.getData();
		// nextInt(9) yields 0 to 8, so the big-tree branch is taken about one time in nine.
		int r = new Random().nextInt(9);
		// The sapling is removed before generation so the trunk can be placed at its location; its
		// data was saved first so the exact sapling variant can be restored.
		block.setType(Material.AIR);
		if (r == 0) { // Chance for big tree
			maxed = block.getWorld().generateTree(block.getLocation(), TreeType.BIG_TREE);
		}
		else {
			maxed = block.getWorld().generateTree(block.getLocation(), TreeType.TREE);
		}
		if (maxed == false) {
			// Roll sapling back
			block.setType(Material.SAPLING);
			block.setData(data);
			ready = false;
		}
		return maxed;
	}
	
	private boolean growSpruceSapling() {
		byte data = block.getData();
		// Either spruce shape is picked with equal odds.
		int r = new Random().nextInt(2);
		block.setType(Material.AIR);
		if (r == 0) {
			maxed = block.getWorld().generateTree(block.getLocation(), TreeType.REDWOOD);
		}
		else {
			maxed = block.getWorld().generateTree(block.getLocation(), TreeType.TALL_REDWOOD);
		}
		if (maxed == false) {
			// Roll sapling back
			block.setType(Material.SAPLING);
			block.setData(data);
			ready = false;
		}
		return maxed;
	}
	
	private boolean growBirchSapling() {
		byte data = block.getData();
		block.setType(Material.AIR);
		maxed = block.getWorld().generateTree(block.getLocation(), TreeType.BIRCH);
		if (maxed == false) {
			// Roll sapling back
			block.setType(Material.SAPLING);
			block.setData(data);
			ready = false;
		}
		return maxed;
	}
	
	/**
	 * Returns the four saplings of a 2x2 jungle square that contains this block, or an empty list.
	 * Squares with this block at the south-west, north-west, north-east and south-east corner are
	 * tried in that order. The first square whose other three members are jungle saplings wins.
	 * Every match lists the square's north-east corner first. For example, with saplings at this
	 * block, north, east and north-east, the order is NE, E, this block, N.
	 */
	private List<Block> getBigJungleTreePositions() {
		List<Block> list = new ArrayList<Block>();
		
		Block item = null;
		item = block.getRelative(BlockFace.NORTH_EAST);
		if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) { // Jungle saplings have 0x3 in last two bits
			item = block.getRelative(BlockFace.NORTH);
			if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
				item = block.getRelative(BlockFace.EAST);
				if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
					list.add(block.getRelative(BlockFace.NORTH_EAST));
					list.add(block.getRelative(BlockFace.EAST));
					list.add(block);
					list.add(block.getRelative(BlockFace.NORTH));
					return list;
				}
			}
		}
		
		item = block.getRelative(BlockFace.SOUTH_EAST);
		if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) { // Jungle saplings have 0x3 in last two bits
			item = block.getRelative(BlockFace.SOUTH);
			if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
				item = block.getRelative(BlockFace.EAST);
				if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
					list.add(block.getRelative(BlockFace.EAST));
					list.add(block.getRelative(BlockFace.SOUTH_EAST));
					list.add(block.getRelative(BlockFace.SOUTH));
					list.add(block);
					return list;
				}
			}
		}
		
		item = block.getRelative(BlockFace.SOUTH_WEST);
		if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) { // Jungle saplings have 0x3 in last two bits
			item = block.getRelative(BlockFace.SOUTH);
			if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
				item = block.getRelative(BlockFace.WEST);
				if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
					list.add(block);
					list.add(block.getRelative(BlockFace.SOUTH));
					list.add(block.getRelative(BlockFace.SOUTH_WEST));
					list.add(block.getRelative(BlockFace.WEST));
					return list;
				}
			}
		}
		
		item = block.getRelative(BlockFace.NORTH_WEST);
		if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) { // Jungle saplings have 0x3 in last two bits
			item = block.getRelative(BlockFace.NORTH);
			if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
				item = block.getRelative(BlockFace.WEST);
				if (item.getType() == Material.SAPLING && (item.getData() & 0x3) == 0x3) {
					list.add(block.getRelative(BlockFace.NORTH));
					list.add(block);
					list.add(block.getRelative(BlockFace.WEST));
					list.add(block.getRelative(BlockFace.NORTH_WEST));
					return list;
				}
			}
		}
		
		return list;
	}
	
	private boolean growJungleSapling() {
		List<Block> bigJungleTreePositions = getBigJungleTreePositions();
		
		// Check for big tree
		if (bigJungleTreePositions.size() == 4) { // Found big tree
			// Each sapling's data is saved in list order, so a failed generation can restore every
			// variant to its own block.
			byte[] dataBackups = new byte[4];
			int i = 0;
			
			// Backup and delete saplings
			for (Block item: bigJungleTreePositions) {
				dataBackups[i] = item.getData();
				item.setType(Material.AIR);
				i++;
			}
			
			// Build tree
			maxed = bigJungleTreePositions.get(0).getWorld().generateTree(bigJungleTreePositions.get(0).getLocation(), TreeType.JUNGLE);
			
			// The tree was generated at the first list entry, which is always the square's
			// north-east corner; on failure the saplings are restored in the same order their data
			// was saved.
			if (maxed == false) {
				// Roll saplings back
				i = 0;
				for (Block item: bigJungleTreePositions) {
					item.setType(Material.SAPLING);
					item.setData(dataBackups[i]);
					i++;
				}
			}
			return maxed;
		}
		
		// No big tree
		byte data = block.getData();
		// With no full square, a small jungle tree grows from this sapling alone, using the same
		// clear, generate and restore steps as the other types.
		block.setType(Material.AIR);
		maxed = block.getWorld().generateTree(block.getLocation(), TreeType.SMALL_JUNGLE);
		if (maxed == false) {
			// Roll sapling back
			block.setType(Material.SAPLING);
			block.setData(data);
			ready = false;
		}

		return maxed;
	}
	
	private boolean growAcaciaSapling() {
		byte data = block.getData();
		block.setType(Material.AIR);
		maxed = block.getWorld().generateTree(block.getLocation(), TreeType.ACACIA);
		if (maxed == false) {
			// Roll sapling back
			block.setType(Material.SAPLING);
			block.setData(data);
			ready = false;
		}
		return maxed;
	}
	
	private boolean growDarkOakSapling() {
		byte data = block.getData();
		block.setType(Material.AIR);
		maxed = block.getWorld().generateTree(block.getLocation(), TreeType.DARK_OAK);
		if (maxed == false) {
			// Roll sapling back
			block.setType(Material.SAPLING);
			block.setData(data);
			ready = false;
		}
		return maxed;
	}

	@Override
	public boolean grow() {
		// A refused check returns false without touching the block.
		if (isReadyToGrow() == false) {
			return false;
		}
		
		boolean result = false;

		// Get block data to determine sapling type
		byte data = block.getData();

		boolean checkPassed = true;

		if (checkPassed == true) {
			// The low three bits hold the sapling type; the 0x8 grow stage bit is masked off.
			switch (data & 0x7) {
			case 0x0: // OAK
				result = growOakSapling();
				break;
			case 0x1: // SPRUCE
				result = growSpruceSapling();
				break;
			case 0x2: // BIRCH
				result = growBirchSapling();
				break;
			case 0x3: // JUNGLE
				result = growJungleSapling();
				break;
			case 0x4: // ACACIA
				result = growAcaciaSapling();
				break;
			case 0x5: // DARK_OAK
				result = growDarkOakSapling();
				break;
			// Values 6 and 7 match no case, so result stays false and the block is left as it is.
			default:
				break;
			}
		}
		else {
			// Grow stage increases
			data = (byte) (data | 0x8); // Grow stage is the 0x8 bit of the block data
			block.setData(data);
			result = true;
		}
		return result;
	}
}
