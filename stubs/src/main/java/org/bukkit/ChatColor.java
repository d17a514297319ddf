// Stand-in for Bukkit's chat colours.
package org.bukkit;

public class ChatColor {
	public static String getLastColors(String text) {
		// This keeps only the last §-pair; Bukkit also keeps format codes after the last colour.
		return text.replaceAll("(?s).*(\u00a7.)|.*", "$1");
	}
}
