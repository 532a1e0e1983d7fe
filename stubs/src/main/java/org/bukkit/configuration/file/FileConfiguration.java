package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server's Bukkit API: settings kept in a YAML file, with defaults that
 * options().copyDefaults(true) copies in where the file has no value.
 */
public class FileConfiguration extends ConfigurationSection
{
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public class Options
	{
		/**
		 * Copies at once only the defaults added so far, where Bukkit sets a flag and its get
		 * falls back to defaults even without it.
		 */
		public Options copyDefaults(boolean value) {
			if (value) {
				for (Map.Entry<String, Object> entry : defaults.entrySet()) {
					if (get(entry.getKey()) == null) {
						set(entry.getKey(), entry.getValue());
					}
				}
			}
			return this;
		}
	}

	public FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Options options() {
		return new Options();
	}

	// A missing file leaves the settings empty
	@SuppressWarnings("unchecked")
	public void load(File file) {
		// Bukkit throws FileNotFoundException here instead.
		if (!file.exists()) {
			return;
		}
		try (InputStream stream = new FileInputStream(file)) {
			Object loaded = new Yaml().load(stream);
			if (loaded instanceof Map) {
				values = (Map<String, Object>) loaded;
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(values, writer);
		}
	}
}
