/*
 * Turns each chat line into a JSON chat component with an optional hover tooltip and a
 * click-to-suggest command, both taken from config.yml and optionally run through PlaceholderAPI.
 * On enable the plugin registers itself as a listener and makes sure the config file exists and is
 * loaded. The chat handler builds the component, cancels the event, and sends the component itself
 * to every recipient. The command handler re-reads the config for senders who hold the permission
 * named in the config.
 */
package me.seltador.messageevents;

import java.io.File;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {

	FileConfiguration config;

	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);

		loadConfiguration();

	}

	/**
	 * Resolved against the server's working directory rather than getDataFolder().
	 */
	File config_file = new File("plugins/MessageEvents/config.yml");

	   /**
	    * saveResource with replace=false copies the bundled config.yml only when none exists, so a
	    * user's edited file is never overwritten.
	    */
	   void createFiles() {

              if (config_file.exists()) {
            	  config = YamlConfiguration.loadConfiguration(config_file);
                  	
              }
              else {
                  saveResource("config.yml", false);
                  config = YamlConfiguration.loadConfiguration(config_file);
                  	
              }
	   }

	   /**
	    * Handlers read getConfig(), so reloadConfig() here is what makes them see the file on
	    * disk.
	    */
	   public void loadConfiguration(){
			createFiles();
			getConfig().options().copyDefaults(true);
			config = YamlConfiguration.loadConfiguration(config_file);
			reloadConfig();
			saveDefaultConfig();
		}
	   @EventHandler (priority = EventPriority.HIGHEST, ignoreCancelled = true)
	   public void chatEvent(AsyncPlayerChatEvent e) {

		   FileConfiguration config = getConfig();
		   // The format holds %1$s for the name and %2$s for the message, e.g. "<%1$s> %2$s" with
		   // Steve and "hi" gives "<Steve> hi".
		   String format = String.format(e.getFormat(), e.getPlayer().getDisplayName(), e.getMessage());
		   TextComponent newFormat;
		   if(config.getBoolean("allow")) {
			   // Dropping the message's length from the end leaves the prefix ("<Steve> "), which
			   // only works when the message ends the format; the hover and click then cover the
			   // prefix alone.
			   newFormat = new TextComponent(TextComponent.fromLegacyText(format.substring(0, format.length()-e.getMessage().length())));
		   }else {
			   // With allow off, the whole line, message included, is one component carrying the
			   // hover and click.
			   newFormat = new TextComponent(format);
		   }
		   if(config.getBoolean("hover")) {
			   List<String> list = config.getStringList("text");

			   ComponentBuilder builder = new ComponentBuilder("");
	           if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI")==null) {
		           for (int i = 0; i < list.size(); i++) {	
		        	   // Only the last entry gets no newline, so three lines produce two
		        	   // separators and no trailing blank line.
		        	   if(list.size()-i == 1) {
		        		   builder = builder.append(list.get(i).replaceAll("&", "§"));
		        	   }else {
		        		   builder = builder.append(list.get(i).replaceAll("&", "§") + "\n");
		        	   }
		        	   
		           }
	           }else {
		           for (int i = 0; i < list.size(); i++) {
		        	   if(list.size()-i == 1) {
		        		   // Colour codes are converted before placeholders are set, so
		        		   // placeholder output is not colour-converted.
		        		   builder = builder.append(PlaceholderAPI.setPlaceholders(e.getPlayer(), list.get(i).replaceAll("&", "§")));
		        	   }else {
		        		   builder = builder.append(PlaceholderAPI.setPlaceholders(e.getPlayer(), list.get(i).replaceAll("&", "§") + "\n"));
		        	   }
		        	   
		           }
	           }
			   newFormat.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, builder.create()));
		   }
		   if(config.getBoolean("click")) {
			   if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI")==null) {
				   newFormat.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, config.getString("suggest")));
			   }else {
				   newFormat.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, PlaceholderAPI.setPlaceholders(e.getPlayer(), config.getString("suggest"))));
			   }
		   }
		   // The event is cancelled so the server does not also broadcast its own copy; every
		   // recipient instead receives the component built here.
		   e.setCancelled(true);
		   TextComponent finalMsg = new TextComponent("");
		   finalMsg.addExtra(newFormat);
		   if(config.getBoolean("allow")) {
			   // The message is a separate component, so the colour in effect at the end of the
			   // format is re-applied in front of it.
			   TextComponent msg = new TextComponent(ChatColor.getLastColors(e.getFormat()) + e.getMessage());
			   finalMsg.addExtra(msg);
		   }
		   for(Player p : e.getRecipients()) {
			   p.spigot().sendMessage(finalMsg);
		   }
	   }

		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			FileConfiguration config = getConfig();
			// The permission node is the string under the "reload" key, checked before any
			// argument is looked at.
			if(!sender.hasPermission(config.getString("reload"))) {
				sender.sendMessage("§cYou don't have permissions for this command.");
				return true;
			}
			
			// Any other argument count or word only prints usage.
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				reloadConfig();
				sender.sendMessage("§aConfig of MessageEvents has been successfully reloaded!");
			}else {
				sender.sendMessage("§cTo change values, open config.yml in MessageEvents dir!\n§cUsage: /mev reload");
			}
			return true;
		}
}
