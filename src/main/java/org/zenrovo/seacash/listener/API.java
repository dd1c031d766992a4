/*
 * Serves the seacash placeholders to PlaceholderAPI. A request for quantia looks up the player's
 * user record in Main.Manager and returns its amount, formatted by NumberFormatter.
 */
package org.zenrovo.seacash.listener;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.zenrovo.seacash.Main;
import org.zenrovo.seacash.NumberFormatter;

public class API extends PlaceholderExpansion {
	
	 public boolean canRegister() { 
	        return true;
	    }

	    public String getAuthor() {
	        return "Kestrel";
	    }

	    public String getIdentifier() {
	        return "seacash";
	    }

	    public String getVersion() {
	        return "1.0";
	    }

	    public String onPlaceholderRequest(Player player, String identifier){
	    	// Without a player there is no user record to look up, so an empty string is returned.
	    	if (player == null){
	            return "";
	        }
	    	
	    	NumberFormatter formatter = new NumberFormatter();
	    	if (identifier.equalsIgnoreCase("quantia")) {
	    		return formatter.formatNumber(Main.Manager.getUser(player.getName()).getQuantia());
	    		
	    	}
	        
	        // Any other identifier returns null, which leaves it unhandled.
	        return null;
	    }

}
