package org.bukkit.material;

import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server's Bukkit API: a block type with its data.
 */
public class MaterialData
{
	private final Material type;
	private byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public int getItemTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}
}
