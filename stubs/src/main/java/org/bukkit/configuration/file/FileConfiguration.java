// Stand-in for Bukkit's FileConfiguration: top-level keys.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object> {
	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public String getString(String key) {
		return Objects.toString(get(key), null);
	}

	public List<String> getStringList(String key) {
		return (List<String>) getOrDefault(key, new ArrayList<>());
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Empty here, unlike Bukkit, which copies in defaults.
	 */
	public void copyDefaults(boolean copy) {
	}
}
