package org.bukkit.material;

import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server's Bukkit API: a cocoa pod. Bits 0-1 of its data hold the facing,
 * bits 2-3 the size.
 */
public class CocoaPlant extends MaterialData
{
	public enum CocoaPlantSize
	{
		SMALL, MEDIUM, LARGE
	}

	public CocoaPlant(Material type, byte data) {
		super(type, data);
	}

	public CocoaPlantSize getSize() {
		return CocoaPlantSize.values()[(getData() & 0xC) >> 2];
	}

	public void setSize(CocoaPlantSize size) {
		setData((byte) ((getData() & 0x3) | (size.ordinal() << 2)));
	}
}
