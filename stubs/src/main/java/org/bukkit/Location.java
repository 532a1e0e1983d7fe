package org.bukkit;

/**
 * Stand-in for the Minecraft server's Bukkit API: a block position in a world.
 */
public class Location
{
	private final int x;
	private final int y;
	private final int z;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}
}
