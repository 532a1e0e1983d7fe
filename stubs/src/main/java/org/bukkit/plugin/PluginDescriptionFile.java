package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server's Bukkit API: what a plug-in's plugin.yml says of it.
 */
public class PluginDescriptionFile
{
	private final Map<?, ?> values;

	public PluginDescriptionFile(InputStream stream) {
		this.values = (Map<?, ?>) new Yaml().load(stream);
	}

	public String getName() {
		return (String) values.get("name");
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public String getMain() {
		return (String) values.get("main");
	}

	public boolean isDatabaseEnabled() {
		return Boolean.TRUE.equals(values.get("database"));
	}
}
