package org.bukkit;

/**
 * Stand-in for the Minecraft server's Bukkit API: the growth stages of a crop, block data 0 to 7.
 */
public enum CropState
{
	SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE
}
