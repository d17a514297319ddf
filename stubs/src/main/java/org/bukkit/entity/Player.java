// Stand-in for a player, or the console: prints what it is sent.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Player spigot() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
	}

	public void sendMessage(BaseComponent component) {
		sendMessage(ComponentSerializer.toString(component));
	}

	/**
	 * Only the console passes any permission check, unlike Bukkit's permission system.
	 */
	public boolean hasPermission(String permission) {
		return name.equals("CONSOLE");
	}
}
