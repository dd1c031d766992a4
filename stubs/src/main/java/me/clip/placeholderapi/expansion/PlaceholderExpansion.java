// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers %identifier_param% for a player.
package me.clip.placeholderapi.expansion;

import org.bukkit.entity.Player;

import me.clip.placeholderapi.PlaceholderAPI;

public abstract class PlaceholderExpansion {

	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	public boolean canRegister() {
		return true;
	}

	public String onPlaceholderRequest(Player player, String params) {
		return null;
	}

	/**
	 * Unlike PlaceholderAPI, this stub fires no registration event and only stores the expansion
	 * by its lowercased identifier.
	 */
	public boolean register() {
		if (!canRegister()) return false;
		PlaceholderAPI.expansions.put(getIdentifier().toLowerCase(), this);
		return true;
	}
}
