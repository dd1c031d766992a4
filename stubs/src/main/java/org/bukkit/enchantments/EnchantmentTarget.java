// Stand-in for the Bukkit API's EnchantmentTarget.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
	ALL
}
