package org.bukkit;

import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;
import org.bukkit.material.NetherWarts;

/**
 * Stand-in for the Minecraft server's Bukkit API: the block types the plug-in names, with their
 * numeric block ids.
 */
public enum Material
{
	AIR(0), GRASS(2), DIRT(3), SAPLING(6), LOG(17), CROPS(59), SOIL(60), CACTUS(81), SUGAR_CANE_BLOCK(83),
	PUMPKIN(86), MELON_BLOCK(103), PUMPKIN_STEM(104), MELON_STEM(105), NETHER_WARTS(115), COCOA(127),
	CARROT(141), POTATO(142);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	// The material data that fits this type, holding the given block data
	public MaterialData getNewData(byte raw) {
		switch (this) {
		case CROPS:
		case CARROT:
		case POTATO:
			return new Crops(this, raw);
		case NETHER_WARTS:
			return new NetherWarts(this, raw);
		case COCOA:
			return new CocoaPlant(this, raw);
		default:
			return new MaterialData(this, raw);
		}
	}
}
