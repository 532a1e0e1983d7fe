package org.bukkit;

/**
 * Stand-in for the Minecraft server's Bukkit API: the kinds of tree a world can generate.
 */
public enum TreeType
{
	TREE, BIG_TREE, REDWOOD, TALL_REDWOOD, BIRCH, JUNGLE, SMALL_JUNGLE, ACACIA, DARK_OAK
}
