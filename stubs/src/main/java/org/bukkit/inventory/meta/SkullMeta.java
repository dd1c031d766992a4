// Stand-in for the Bukkit API's SkullMeta: a head's owner, and the game profile that carries its skin
// in a private field named "profile", as the server's own skull meta keeps it.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

	private String owner;
	private GameProfile profile;

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	/** Not in the API: lets the host show the skin texture. */
	public GameProfile getProfile() {
		return profile;
	}
}
