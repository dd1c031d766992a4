// Stand-in for the Bukkit API's Bukkit (no registry serves the server): the server's state in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/** Online players by lowercased name. */
	public static final Map<String, Player> players = new LinkedHashMap<>();
	/** Plug-in commands by lowercased name, from plugin.yml. */
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	/** Lines that the server itself ran for the console (no plug-in command). */
	public static final List<String> ran = new ArrayList<>();
	public static CommandSender console;
	public static PluginManager pluginManager;
	public static BukkitScheduler scheduler;
	/** When set, messages, server lines and inventories are printed (the example). */
	public static boolean echo;

	public static void print(String line) {
		if (echo) System.out.println(line);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player online = getPlayer(name);
		return online != null ? online : () -> name;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			ran.add(commandLine);
			print("[server runs] " + commandLine);
			return false;
		}
		// As on a real server, a command whose executor returns false is answered with its usage ("/" and its name).
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + command.getName());
		return true;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}
}
