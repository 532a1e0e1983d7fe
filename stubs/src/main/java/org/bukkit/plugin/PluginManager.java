package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server's Bukkit API: loads, enables and disables plug-ins and hands
 * events to their listeners.
 */
public class PluginManager
{
	private final Server server;
	private final File folder;
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public PluginManager(Server server, File folder) {
		this.server = server;
		this.folder = folder;
	}

	/**
	 * Loads the plug-in that the plugin.yml on the class path describes, with its data folder
	 * plugins/<name>/, and calls its onLoad.
	 */
	public Plugin loadPlugin() throws Exception {
		InputStream stream = getClass().getClassLoader().getResourceAsStream("plugin.yml");
		PluginDescriptionFile description = new PluginDescriptionFile(stream);
		stream.close();
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(server, description, new File(folder, description.getName()));
		plugins.put(description.getName(), plugin);
		plugin.onLoad();
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	// Calls every registered @EventHandler method whose one parameter takes this event
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					} catch (InvocationTargetException e) {
						throw new IllegalStateException(e.getCause());
					}
				}
			}
		}
	}
}
