// Stand-in for a Spigot server: runs the plug-in on lines typed in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	Map<String, Object> plugins = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Map<String, Player> players = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", name);
		server.plugins.put(name, plugin);
		for (String other : args) {
			server.plugins.put(other, new JavaPlugin());
		}
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] typed = in.nextLine().split(": ", 2);
			Player sender = typed[0].equals("CONSOLE") ? new Player(typed[0]) : server.players.computeIfAbsent(typed[0], Player::new);
			if (typed[1].startsWith("/")) {
				String[] words = typed[1].substring(1).split(" ");
				if (((Map<?, ?>) yml.get("commands")).containsKey(words[0])) {
					((CommandExecutor) plugin).onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(sender, typed[1], server.players.values());
				for (Listener listener : server.listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Each @EventHandler method is invoked, ignoring priority, ignoreCancelled
						// and the parameter type, unlike Bukkit, which orders handlers by
						// priority.
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.invoke(listener, event);
						}
					}
				}
			}
		}
	}

	public Server getPluginManager() {
		return this;
	}

	public Object getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
