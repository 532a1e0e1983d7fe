package org.bukkit.material;

import org.bukkit.CropState;
import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server's Bukkit API: a crop, whose data is its growth stage.
 */
public class Crops extends MaterialData
{
	public Crops(Material type, byte data) {
		super(type, data);
	}

	public CropState getState() {
		return CropState.values()[getData()];
	}

	public void setState(CropState state) {
		setData((byte) state.ordinal());
	}
}
