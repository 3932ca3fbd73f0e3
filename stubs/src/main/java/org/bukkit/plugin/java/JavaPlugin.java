// Stand-in for Bukkit's JavaPlugin: its server, and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	// a plugin's fields may read its config, so the loader names the server and data folder before creating it
	private static Server loadingServer;
	private static File loadingFolder;

	private final Server server = loadingServer;
	private final File configFile = new File(loadingFolder, "config.yml");
	private FileConfiguration config;

	public static JavaPlugin load(Server server, File dataFolder, Class<?> main) throws ReflectiveOperationException {
		loadingServer = server;
		loadingFolder = dataFolder;
		return (JavaPlugin) main.getDeclaredConstructor().newInstance();
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Unlike Bukkit, no defaults come from a config.yml in the jar.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void reloadConfig() {
		config = new FileConfiguration(configFile);
	}
}
