package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.NetherWartsState;

/**
 * Stand-in for the Minecraft server's Bukkit API: nether wart, whose data is its growth stage.
 */
public class NetherWarts extends MaterialData
{
	public NetherWarts(Material type, byte data) {
		super(type, data);
	}

	public NetherWartsState getState() {
		return NetherWartsState.values()[getData()];
	}

	public void setState(NetherWartsState state) {
		setData((byte) state.ordinal());
	}
}
