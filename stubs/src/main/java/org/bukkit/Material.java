// Stand-in for the Bukkit API's Material: the materials the plug-in and its config.yml use, with their 1.8 ids.
package org.bukkit;

public enum Material {
	BARRIER(166), DIAMOND(264), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
