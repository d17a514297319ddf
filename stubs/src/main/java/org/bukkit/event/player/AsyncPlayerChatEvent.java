// Stand-in for Bukkit's chat event; this server has no own line to cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {
	private final Player player;
	private final String message;
	private final Iterable<Player> recipients;

	public AsyncPlayerChatEvent(Player player, String message, Iterable<Player> recipients) {
		this.player = player;
		this.message = message;
		this.recipients = recipients;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return "<%1$s> %2$s";
	}

	public Iterable<Player> getRecipients() {
		return recipients;
	}

	/**
	 * Ignored here; in Bukkit a cancelled chat line is not sent.
	 */
	public void setCancelled(boolean cancel) {
	}
}
