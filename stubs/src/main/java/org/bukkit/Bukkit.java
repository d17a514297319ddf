// Stand-in for Bukkit's access to the server.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Server getPluginManager() {
		return server;
	}

	public static Iterable<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
