package org.bukkit;

/**
 * Stand-in for the Minecraft server's Bukkit API: the growth stages of nether wart, block data 0 to 3.
 */
public enum NetherWartsState
{
	SEEDED, STAGE_ONE, STAGE_TWO, RIPE
}
