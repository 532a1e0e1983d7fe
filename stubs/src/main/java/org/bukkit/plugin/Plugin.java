package org.bukkit.plugin;

import java.util.logging.Logger;

/**
 * Stand-in for the Minecraft server's Bukkit API: a plug-in as the server sees it.
 */
public interface Plugin
{
	public Logger getLogger();

	public void onLoad();

	public void onEnable();

	public void onDisable();
}
