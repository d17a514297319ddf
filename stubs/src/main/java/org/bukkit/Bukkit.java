// Stand-in for Bukkit's access to the server.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * This returns the server itself; Bukkit returns a PluginManager.
	 */
	public static Server getPluginManager() {
		return server;
	}
}
