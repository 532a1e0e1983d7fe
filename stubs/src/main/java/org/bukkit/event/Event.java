package org.bukkit.event;

/**
 * Stand-in for the Minecraft server's Bukkit API: something that happened on the server, handed to
 * the listeners.
 */
public abstract class Event
{
}
