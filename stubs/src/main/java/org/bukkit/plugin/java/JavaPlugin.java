package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.sqlite.SQLiteDataSource;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.EbeanServerFactory;
import com.avaje.ebean.config.ServerConfig;
import com.avaje.ebean.config.dbplatform.SQLitePlatform;
import com.avaje.ebeaninternal.api.SpiEbeanServer;
import com.avaje.ebeaninternal.server.ddl.DdlGenerator;

/**
 * Stand-in for the Minecraft server's Bukkit API: the base of a plug-in's main class. A plug-in whose
 * plugin.yml says database: true gets an Ebean server over the SQLite file <data folder>/<name>.db.
 */
public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private EbeanServer database;

	public final void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;

		if (description.isDatabaseEnabled()) {
			dataFolder.mkdirs();
			SQLiteDataSource dataSource = new SQLiteDataSource();
			dataSource.setUrl("jdbc:sqlite:" + new File(dataFolder, description.getName() + ".db").getPath());
			SQLitePlatform platform = new SQLitePlatform();
			platform.getDbDdlSyntax().setIdentity("");

			ServerConfig db = new ServerConfig();
			db.setName(description.getName());
			db.setDefaultServer(false);
			db.setRegister(false);
			db.setClasses(getDatabaseClasses());
			db.setDatabasePlatform(platform);
			db.setDataSource(dataSource);
			database = EbeanServerFactory.create(db);
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * A plain logger named after the plug-in, where Bukkit gives a logger that puts the plug-in's
	 * name before each message.
	 */
	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	// Read from config.yml in the data folder, where that exists
	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults are taken from a config.yml packed with the plug-in; only the
		// file in the data folder is read.
		if (config == null) {
			config = new FileConfiguration();
			config.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().severe("Could not save config.yml: " + e.getMessage());
		}
	}

	public EbeanServer getDatabase() {
		return database;
	}

	public List<Class<?>> getDatabaseClasses() {
		return new ArrayList<Class<?>>();
	}

	// Creates the tables of the database classes
	protected void installDDL() {
		DdlGenerator generator = ((SpiEbeanServer) database).getDdlGenerator();
		generator.runScript(false, generator.generateCreateDdl());
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
