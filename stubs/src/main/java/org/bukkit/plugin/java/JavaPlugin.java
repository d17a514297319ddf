// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
	public File dataFolder;
	private FileConfiguration config;

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, no defaults from the bundled config.yml are attached on load.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		try {
			file.getParentFile().mkdirs();
			if (replace || !file.exists()) {
				Files.copy(getClass().getResourceAsStream("/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
