// Stand-in for the Bukkit API's SkullType, in its order (PLAYER is data value 3).
package org.bukkit;

public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
