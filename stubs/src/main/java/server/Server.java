// The example's server, a stand-in for the Minecraft server that loads SeaCash (none can be had
// here): it enables the plug-in from its plugin.yml, then plays what standard input says (README).
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import me.clip.placeholderapi.PlaceholderAPI;

public final class Server {

	/** A fresh server, with PlaceholderAPI's stand-in enabled, that loads the plug-in. */
	public static JavaPlugin start(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.players.clear();
		Bukkit.commands.clear();
		Bukkit.ran.clear();
		Bukkit.console = new CommandSender("CONSOLE", true);
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		// Only the name is marked as enabled, and no PlaceholderAPI plug-in is loaded, whereas a
		// real server reports a plug-in as enabled only after it has loaded and enabled it.
		Bukkit.pluginManager.enabled.add("PlaceholderAPI");
		PlaceholderAPI.expansions.clear();
		return JavaPlugin.load(pluginsFolder);
	}

	public static Player join(String name) {
		Player player = new Player(name);
		Bukkit.players.put(name.toLowerCase(), player);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** The player clicks a slot of the inventory open before them. */
	public static InventoryClickEvent click(Player player, int slot) {
		// The event is built even when the player has no inventory open, so the plug-in can see a
		// click on a null inventory; on a real server a click comes only from an open inventory
		// view.
		InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	public static void main(String[] args) throws Exception {
		Bukkit.echo = true;
		JavaPlugin plugin = start(new File("plugins"));
		Map<Player, Inventory> shown = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				play(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (player.getOpenInventory() != shown.get(player)) show(player, player.getOpenInventory());
				shown.put(player, player.getOpenInventory());
			}
		}
		plugin.onDisable();
	}

	private static void play(String line) {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
		case "join":
			join(words[1]);
			break;
		case "op":
			Bukkit.getPlayer(words[1]).setOp(true);
			break;
		case "click":
			click(Bukkit.getPlayer(words[1]), Integer.parseInt(words[2]));
			break;
		case "papi":
			System.out.println(PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(words[1]), words[2]));
			break;
		case "tick":
			Bukkit.getScheduler().tick();
			break;
		default:
			CommandSender sender = line.startsWith("/") ? Bukkit.getConsoleSender()
					: words.length > 1 && words[1].startsWith("/") ? Bukkit.getPlayer(words[0]) : null;
			if (sender == null) System.out.println("? " + line);
			else Bukkit.dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
		}
	}

	private static void show(Player player, Inventory inventory) {
		if (inventory == null) {
			System.out.println("[" + player.getName() + " closes the inventory]");
			return;
		}
		System.out.println("[" + player.getName() + " opens " + inventory.getTitle() + "]");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item == null) continue;
			ItemMeta meta = item.getItemMeta();
			String text = "  " + slot + ": " + item.getType() + ":" + item.getDurability() + " " + meta.getDisplayName() + " " + meta.getLore();
			if (!meta.getEnchants().isEmpty()) text += " glows";
			if (meta instanceof SkullMeta && ((SkullMeta) meta).getOwner() != null) text += " owner=" + ((SkullMeta) meta).getOwner();
			if (meta instanceof SkullMeta && ((SkullMeta) meta).getProfile() != null) text += " skin-texture";
			System.out.println(text);
		}
	}
}
