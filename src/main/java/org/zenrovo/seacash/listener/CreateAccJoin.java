/*
 * Loads player records on join and runs the configured cash shop. A click in the inventory titled
 * by inventory.name is matched against each shop entry's slot. A matching entry charges its cash
 * cost and runs its commands from the console. Clicks in the shop and in the top-cash menu are
 * cancelled.
 */
package org.zenrovo.seacash.listener;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.zenrovo.seacash.Main;

public class CreateAccJoin implements Listener {
	
	@EventHandler
	public void aoEntrar(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(!Main.Manager.verificar(p.getName().toLowerCase())) Main.Manager.loadPlayer(p.getName().toLowerCase());
		
		
		
	}
	
	@EventHandler
	public void clickMain(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		// A click outside any inventory has no clicked inventory, so returning here keeps getTitle
		// from being called on null.
		if(e.getClickedInventory() == null) return;
	
		// The configured title writes colour codes with &, so they are turned into § before
		// comparing with the real title.
		if(e.getClickedInventory().getTitle().equalsIgnoreCase(Main.getPlugin(Main.class).getConfig().getString("inventory.name").replace("&", "§"))) {
			Main.getPlugin(Main.class).getConfig().getConfigurationSection("shop").getKeys(false).forEach(path -> {
				int slots = Main.getPlugin(Main.class).getConfig().getInt("shop." + path + ".slot");
				int cash = Main.getPlugin(Main.class).getConfig().getInt("shop." + path + ".cash");
				
				
				if(e.getSlot() == slots) {
					if(Main.Manager.getUser(p.getName()).getQuantia() < cash) {
						p.sendMessage("§cVocê precisa de " + cash + " cash(s) para completar essa opera§§o");
						// This returns only from the lambda for this entry, so the remaining shop
						// entries are still checked.
						return;
					}
					
					Main.Manager.removeCash(p.getName(), cash);
					List<String> cmd = Main.getPlugin(Main.class).getConfig().getStringList("shop." + path + ".cmd");
					for(String c : cmd) {
						// Each {player} is replaced by the clicker's name, so "give {player}
						// diamond" clicked by Steve runs "give Steve diamond".
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), c.replace("{player}", p.getName()));
						p.closeInventory();
					}
				}
			});
			e.setCancelled(true);
		}
		
		if(e.getClickedInventory().getTitle().equalsIgnoreCase("§8Menu - Top cash(s)")) e.setCancelled(true);
	}

}
