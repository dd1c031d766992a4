/*
 * Keeps player balances in memory, keyed by lowercased name, and moves them to and from the
 * SeaCash table through the plugin's DataBase instance. loadPlayer or loadAll fill the map, and
 * addCash, setCash and removeCash change only the in-memory Cash objects. savePlayer or saveAll
 * write them back, using an update when the name already has a row and an insert when it does not.
 */
package org.zenrovo.seacash;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CashManager {

	/**
	 * Every put lowercases the name, and every lookup lowercases it too, so "Steve" and "steve"
	 * share one entry.
	 */
	Map<String, Cash> users = new HashMap<String, Cash>();

	public Cash getUser(String player) {
		return users.get(player.toLowerCase());
	}

	public void addCash(String player, double quantia) {
		// The player must be loaded first; otherwise getUser returns null and this throws a
		// NullPointerException. Example: a balance of 10 with a quantia of 5 becomes 15, and a
		// negative quantia subtracts.
		getUser(player.toLowerCase()).setQuantia(getUser(player).getQuantia() + quantia);

	}

	public void setCash(String player, double quantia) {
		getUser(player.toLowerCase()).setQuantia(quantia);
	}

	public void removeCash(String player, double quantia) {
		// No lower bound is checked, so removing 15 from a balance of 10 leaves -5.
		getUser(player.toLowerCase()).setQuantia(getUser(player.toLowerCase()).getQuantia() - quantia);
	}

	public void remove(String player) {
		users.remove(player.toLowerCase());
	}

	public void loadPlayer(String player) {

		if (Main.getPlugin(Main.class).DataBase.exists(player.toLowerCase())) {
			Cash user = new Cash(player.toLowerCase(), Main.getPlugin(Main.class).DataBase.getCash(player.toLowerCase()));
			users.put(player.toLowerCase(), user);
		} else {
			Cash user = new Cash(player.toLowerCase(), 0);
			users.put(player.toLowerCase(), user);
		}

	}

	public void savePlayer(String player) {
		if (Main.getPlugin(Main.class).DataBase.exists(player.toLowerCase())) {
			Main.getPlugin(Main.class).DataBase.definirCash(player.toLowerCase(), getUser(player.toLowerCase()).getQuantia());
			// The entry is dropped after writing, so getUser returns null for this player until
			// loadPlayer runs again.
			remove(player);
		} else {
			Main.getPlugin(Main.class).DataBase.createPlayer(player.toLowerCase(), getUser(player.toLowerCase()).getQuantia());
			remove(player);
		}
	}

	public boolean verificar(String player) {
		if (users.containsKey(player.toLowerCase())) {
			return true;
		}
		return false;
	}

	public void saveAll() {
		// Unlike savePlayer, this keeps every entry in the map after writing it.
		for (String name : users.keySet()) {
			Cash user = getUser(name.toLowerCase());
			if (Main.getPlugin(Main.class).DataBase.exists(name.toLowerCase())) {
				Main.getPlugin(Main.class).DataBase.definirCash(name.toLowerCase(), user.getQuantia());
			} else {
				Main.getPlugin(Main.class).DataBase.createPlayer(name.toLowerCase(), user.getQuantia());
			}
		}
	}

	public void loadAll() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (Main.getPlugin(Main.class).DataBase.exists(player.getName().toLowerCase())) {
				Cash user = new Cash(player.getName(), Main.getPlugin(Main.class).DataBase.getCash(player.getName().toLowerCase()));
				users.put(player.getName().toLowerCase(), user);
			} else {
				Cash user = new Cash(player.getName().toLowerCase(), 0);
				users.put(player.getName().toLowerCase(), user);
			}
		}
	}
}
