/*
 * Implements the cash command: it shows balances, lets players pay each other, lets holders of
 * SeaCash.admin set, add or remove balances, and opens two chest menus, a ranking of the top
 * balances and a shop built from the plugin config. onCommand dispatches on the first argument,
 * and for players it first loads the sender's account through Main.Manager when verificar reports
 * it missing. Balance changes go through Main.Manager's addCash, removeCash and setCash, while the
 * ranking reads names and amounts from the plugin's DataBase. Shop items are built by novoItem or
 * novoItemSkull, and the latter starts from getSkull's textured head.
 */
package org.zenrovo.seacash.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.zenrovo.seacash.Glow;
import org.zenrovo.seacash.Main;
import org.zenrovo.seacash.NumberFormatter;

public class CashCommand implements CommandExecutor {
	

	/**
	 * Reads the stored amount from Main.Manager's user record for the name exactly as given and
	 * formats it with NumberFormatter; onCommand loads the sender beforehand when verificar
	 * reports the account missing.
	 */
	private String formatarCash(String jogador) {
		NumberFormatter formatter = new NumberFormatter();
		double cashDoJogador = Main.Manager.getUser(jogador).getQuantia();
		return formatter.formatNumber(cashDoJogador);
	}
	private String formatarCashDouble(double quantia) {
		NumberFormatter formatter = new NumberFormatter();
		return formatter.formatNumber(quantia);
	}
	
	/**
	 * Builds the ranking menu: the sender's own head goes in the top row, and up to ten ranked
	 * heads fill two rows of five, with barrier placeholders in any place the ranking leaves
	 * empty.
	 */
	public Inventory openInv(Player s){
		NumberFormatter formatter = new NumberFormatter();

		// 45 slots make five rows of nine, so slots 20–24 and 29–33 are the middle five columns of
		// the third and fourth rows.
		Inventory inv = Bukkit.createInventory(null, 45, "§8Menu - Top cash(s)");
		
		// The list may be null, and that case is checked before the ranking loop.
		List<String> cashtop = Main.getPlugin(Main.class).DataBase.getCashTop();
		
	    s.openInventory(inv);

	    // posicao is the rank shown in each lore and slot is where the next head goes; both
	    // advance together in the loop.
	    int posicao = 1;
	    int slot = 20;
	    
	    if(slot > 24) slot = 29;
	    
	    // The sender's head goes in slot 4, the centre of the top row, with their own formatted
	    // balance.
	    ItemStack cabeca = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
	    SkullMeta metaCabeca = ((SkullMeta) cabeca.getItemMeta());
	    metaCabeca.setOwner(s.getName());
	    metaCabeca.setDisplayName("§aSuas informações: ");
	    ArrayList<String> loreCabeca = new ArrayList<>();
	    loreCabeca.add("");
	    loreCabeca.add("§fPosição:§7 Em desenvolvimento.");
	    loreCabeca.add("§fCash: §6" + formatter.formatNumber((Main.Manager.getUser(s.getName()).getQuantia())));
	    metaCabeca.setLore(loreCabeca);
	    cabeca.setItemMeta(metaCabeca);
	    inv.setItem(4, cabeca);
	
	    // All ten ranking slots get the same barrier first, so a ranking shorter than ten leaves
	    // placeholders in the places after it and real entries simply overwrite them.
	    ItemStack barreira = new ItemStack(Material.BARRIER);
	    
	    ItemMeta metaVazio = barreira.getItemMeta();
	    metaVazio.setDisplayName("§cNinguem ocupando está vaga.");
	    barreira.setItemMeta(metaVazio);
	    
	    inv.setItem(20, barreira);
	    inv.setItem(21, barreira);
	    inv.setItem(22, barreira);
	    inv.setItem(23, barreira);
	    inv.setItem(24, barreira);
	    
	    inv.setItem(29, barreira);
	    inv.setItem(30, barreira);
	    inv.setItem(31, barreira);
	    inv.setItem(32, barreira);
	    inv.setItem(33, barreira);
	    
	    if(cashtop != null) {
	    	for(String tops : cashtop){
	    		// The name is looked up lowercased, and the cash lookup uses the returned player's
	    		// name lowercased as well.
	    		OfflinePlayer membro = Bukkit.getOfflinePlayer(tops.toLowerCase());
	    		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
	    		SkullMeta metaTop = ((SkullMeta) item.getItemMeta());
	    		metaTop.setOwner(tops);
    			
    			metaTop.setDisplayName("§7" + membro.getName());
    			
	    		ArrayList<String> loreTop = new ArrayList<>();
	    		loreTop.add("");
	    		loreTop.add("§fPosição:§7 " + posicao + "§ Lugar");
	    		loreTop.add("§fCash: §6" + formatter.formatNumber(Main.getPlugin(Main.class).DataBase.getCash(membro.getName().toLowerCase())));
	    		metaTop.setLore(loreTop);
	    		item.setItemMeta(metaTop);
	    		inv.setItem(slot, item);

	    		// Trace: rank 1 goes in slot 20 and rank 5 in slot 24; slot then becomes 25 and
	    		// jumps to 29, so rank 6 lands in 29 and rank 10 in 33, which ends the loop even
	    		// if the list is longer.
	    		if(slot >= 33) {
	    			break;
	    		} else {
		    		posicao = posicao + 1;
		    		slot = slot + 1;
		    		// after the first row of five, continue on the second row
		    		if(slot == 25) slot = 29;
	    		}
			}
	    }
		return inv;
	}


    
	/**
	 * Returns a player head whose skin is the texture at url, by attaching a GameProfile with a
	 * textures property to the head's meta.
	 */
	public static ItemStack getSkull(String url) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		// An empty url gives a plain player head with no texture.
		if (url.isEmpty())return item;
		SkullMeta itemMeta = (SkullMeta)item.getItemMeta();
		// A random UUID and a null name give a profile that stands only for the texture, not for
		// any real player.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        // The textures property holds a Base64 encoding of a small JSON object that names the skin
        // URL, which is the form Minecraft reads head textures from.
        byte[] encodedData = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
        try
        {
			// SkullMeta has no public way to set a profile, so the private profile field of the
			// meta's runtime class is set by reflection; if that fails, the stack trace is printed
			// and the head keeps its default skin.
			Field profileField = itemMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(itemMeta, profile);
        }
        catch (NoSuchFieldException|IllegalArgumentException|IllegalAccessException e) {
			e.printStackTrace();
        }
        item.setItemMeta(itemMeta);
        return item;
	}
	
	
	/**
	 * Builds the shop menu from config and opens it for the player, with one item per child key of
	 * the shop section, placed at that key's slot.
	 */
	public void guiP(Player jogador) {
		String nomeInv = Main.getPlugin(Main.class).getConfig().getString("inventory.name").replace("&","§");
		// The size is nine times the configured row count, so inventory.rows set to 3 gives 27
		// slots.
		int tamanhoInv = 9*Main.getPlugin(Main.class).getConfig().getInt("inventory.rows");
		Inventory invP = Bukkit.createInventory(null,tamanhoInv,nomeInv);		
		// getKeys(false) gives only the direct children of shop, so each path is one item whose
		// settings are read under shop.path.
		Main.getPlugin(Main.class).getConfig().getConfigurationSection("shop").getKeys(false).forEach(path -> {
			int id = Main.getPlugin(Main.class).getConfig().getInt("shop."+path+".id");
			String skull = Main.getPlugin(Main.class).getConfig().getString("shop."+path+".skullurl");
			short data =(short)Main.getPlugin(Main.class).getConfig().getInt("shop."+path+".data");
			String nome = Main.getPlugin(Main.class).getConfig().getString("shop."+path+".name");
			// The skull flag picks the textured head built from skullurl; otherwise the item is
			// the material looked up by its numeric id, with the data value as its variant.
			if(Main.getPlugin(Main.class).getConfig().getBoolean("shop."+path+".skull")==true) {
				invP.setItem(Main.getPlugin(Main.class).getConfig().getInt("shop."+path+".slot"), novoItemSkull(nome.replace("&", "§"), skull, path));
			}else {
				invP.setItem(Main.getPlugin(Main.class).getConfig().getInt("shop."+path+".slot"), novoItem(nome.replace("&", "§"), Material.getMaterial(id), data, path));
			}
			});
		jogador.openInventory(invP);
	}
	/**
	 * Creates a shop item with the given name and material, hides its tooltip sections, and adds
	 * glow and lore from the config entry shop.path.
	 */
	public ItemStack novoItem(String nome, Material material, short data,String path) {
		ItemStack i = new ItemStack(material,1,data);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(nome);
		// The hide flags keep the tooltip down to the name and lore; HIDE_ENCHANTS in particular
		// hides the added glow enchantment while leaving its shimmer.
		m.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		m.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		m.addItemFlags(ItemFlag.HIDE_DESTROYS);
		m.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		// When glow is true, Glow is added at level 1, with the level restriction ignored, so the
		// item shimmers.
		if(Main.getPlugin(Main.class).getConfig().getBoolean("shop."+path+".glow")==true){
			Glow glow = new Glow(3923);
			m.addEnchant(glow,1,true);
		}
		ArrayList<String> l = new ArrayList<String>();
		// Each lore line in the config has & turned into the § colour marker before it is set.
		List<String> lore = Main.getPlugin(Main.class).getConfig().getStringList("shop."+path+".lore");
		for(String k:lore) {
			l.add(k.replace("&", "§"));
		}
		m.setLore(l);
		i.setItemMeta(m);
		return i;
	}
	
	/**
	 * Like novoItem, but the item is a head with the skin at the given texture URL.
	 */
	public ItemStack novoItemSkull(String nome, String url, String path) {
		// Starts from getSkull's head so the texture is already in place, then applies the same
		// name, hide flags, glow and lore keys as novoItem.
		ItemStack i = new ItemStack(getSkull(url));
		SkullMeta m =(SkullMeta)i.getItemMeta();
		m.setDisplayName(nome);
		m.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		m.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		m.addItemFlags(ItemFlag.HIDE_DESTROYS);
		m.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		if(Main.getPlugin(Main.class).getConfig().getBoolean("shop."+path+".glow")==true){
			Glow glow = new Glow(3923);
			m.addEnchant(glow,1,true);
		}
		ArrayList<String> l = new ArrayList<String>();
		List<String> lore = Main.getPlugin(Main.class).getConfig().getStringList("shop."+path+".lore");
		for(String k:lore) {
			l.add(k.replace("&", "§"));
		}
		m.setLore(l);
		i.setItemMeta(m);
		return i;
	}
	/**
	 * Handles the cash command; the only false returns are the refusals sent to the console, and
	 * every other path returns true.
	 */
	public boolean onCommand(CommandSender s, Command cmd, String lb,
			
	String[] args) {							
	
		NumberFormatter formatter = new NumberFormatter();
		
		// Only the command named cash is handled; any other name falls straight to the final
		// return true.
		switch (cmd.getName().toLowerCase()) {														
						
		case "cash":	
						
		    // With no arguments, a player sees their own balance, loading their account first if
		    // verificar reports it missing.
		    if (args.length == 0) {		
		    	
		       if(!(s instanceof Player)) 	{
		    	   	s.sendMessage( "§cO Console pode apenas remover/setar/add cash.");
		    	    return false;
		    	}
		       
		       if(!(Main.Manager.verificar(s.getName()))) {
		    	   Main.Manager.loadPlayer(s.getName().toLowerCase());
		       }
		       	
		       	s.sendMessage("§aCash: §6" + formatarCash(s.getName()) + "");		    	
		       
		       	} else if								
		       		(args[0].equalsIgnoreCase("definir") ||								
					 args[0].equalsIgnoreCase("retirar") ||		
					 args[0].equalsIgnoreCase("shop") ||		
					 args[0].equalsIgnoreCase("adicionar") ||								
					 args[0].equalsIgnoreCase("set") ||								
					 args[0].equalsIgnoreCase("enviar") ||		
					 args[0].equalsIgnoreCase("remove") ||								
					 args[0].equalsIgnoreCase("pay") ||								
					 args[0].equalsIgnoreCase("top") ||								
					 args[0].equalsIgnoreCase("add") ||								
					 args[0].equalsIgnoreCase("help") ||		
					 args[0].equalsIgnoreCase("ajuda")
					) {
					    					
	            // The subcommands sit in separate switches run one after another, and each matches
	            // only its own names; a break inside one leaves only that switch, so control
	            // passes through the rest to the break at the end.
	            switch(args[0].toLowerCase()){		   
							
	            case "help":	
	            	case "ajuda":
							
	            		if(!(s instanceof Player)) 	{
			    	   	s.sendMessage( "§cO Console pode apenas remover/setar/add cash.");
			    	    return false;
			    	}
			       
			    	if(!(Main.Manager.verificar(s.getName()))) {
			    		Main.Manager.loadPlayer(s.getName().toLowerCase());
			    	}
	
	            		// Players without SeaCash.admin get Messages.Help; that break leaves the
	            		// switch, so only admins reach Messages.HelpAdmin, with & colour codes
	            		// turned into colours in both.
	            		if(!s.hasPermission("SeaCash.admin")) {
	            			List<String> helpList = Main.getPlugin(Main.class).getConfig().getStringList("Messages.Help");
	            			helpList.forEach((str) -> {
	            				s.sendMessage(ChatColor.translateAlternateColorCodes('&', str));           				
	            			});
	            			break;		
	            	}
	            		List<String> helpAdminList = Main.getPlugin(Main.class).getConfig().getStringList("Messages.HelpAdmin");
	            		helpAdminList.forEach((str) -> {
            				s.sendMessage(ChatColor.translateAlternateColorCodes('&', str));           				
            			});
	            	}
	            switch(args[0].toLowerCase()){		   
				
	            // top opens the ranking menu built by openInv for the sending player.
	            case "top":	
				
	            		if(!(s instanceof Player)) 	{
			    	   	s.sendMessage( "§cO Console pode apenas remover/setar/add cash.");
			    	    return false;
			    	}
			       
			    	if(!(Main.Manager.verificar(s.getName()))) {
			    		Main.Manager.loadPlayer(s.getName().toLowerCase());
			    	}
			    	
			    	Player p = ((Player)s);
	            		p.openInventory(openInv(p));
	            		
	            }  
	            switch(args[0].toLowerCase()){		   
				
	            // shop confirms in chat and opens the config-driven menu from guiP.
	            case "shop":	
				
	            		if(!(s instanceof Player)) 	{
			    	   	s.sendMessage( "§cO Console pode apenas remover/setar/add cash.");
			    	    return false;
			    	}
			       
			    	if(!(Main.Manager.verificar(s.getName()))) {
			    		Main.Manager.loadPlayer(s.getName().toLowerCase());
			    	}
			    	s.sendMessage("§aVocê abriu o shop com sucesso.");
	            	Player p = ((Player)s);
	            		guiP(p);
	            		
	            }
	            switch(args[0].toLowerCase()){		   
							
				case "pay":	
				case "enviar": {
							
               if(!(s instanceof Player)) 	{
            	   	s.sendMessage( "§cO Console pode apenas remover/setar/add cash.");
            	    return false;
            	}
               
               if(!(Main.Manager.verificar(s.getName()))) {
            	   Main.Manager.loadPlayer(s.getName().toLowerCase());
               }
                	
                // Both a target name and an amount are required: /cash pay name amount.
                if(args.length < 3) { s.sendMessage("§cUtilize: /cash enviar (jogador) (quantia)"); break; }
                
                // Bukkit.getPlayer only finds online players, so offline targets are refused.
                Player jogador  = Bukkit.getPlayer(args[1]);
                
                if(jogador == null) {
                	 s.sendMessage("§cEste jogador está offline no momento.");
                	 break; }
                
                if(jogador.getName().equalsIgnoreCase(s.getName())) {
                	s.sendMessage("§cVocê não pode enviar cash a sí mesmo.");
           		   break;}		
                
			    Double quantia = null;
            
		          // The first parse only tests the input and ends the case with a message if it
		          // throws; the second parse assigns the value.
		          try { formatter.parseString(args[2]); } catch (Exception e) {
		        	  s.sendMessage("§cVocê deve inserir uma quantia válida.");
		        	  break; }		
		          try {
		        	   quantia = formatter.parseString(args[2]);
		        	  } catch (Exception e) {
		        	   e.printStackTrace();
		        	  }	
		            
		        if(quantia <= 0) { s.sendMessage("§cVocê deve colocar uma quantia maior que 0."); break; }

		        if(quantia > Double.MAX_VALUE) {
		        	s.sendMessage("§cVocê execedeu o limite de valor permitido para enviar cash(s).");
		        	  break; }		

			    // Trace: with a balance of 100, sending 30 passes this check, the target gains 30
			    // and the sender is left with 70, while sending 150 is refused here.
			    if(Main.Manager.getUser(s.getName()).getQuantia() < quantia) {
			    	 s.sendMessage("§cVocê não possui esta quantidade de cash para enviar.");
		        	  break; }		

                if(Main.Manager.getUser(jogador.getName()).getQuantia() > Double.MAX_VALUE) {
                	s.sendMessage("§cEste jogador já atingiu o m§ximo de cash(s), e não pode receber mais.");
                	break;  
                	}
                     
                // Both players are told of the transfer before the balances change, and the target
                // is credited before the sender is debited.
                s.sendMessage("§aVocê enviou §6" + formatarCashDouble(quantia) + " §acash(s) para o jogador §7" + jogador.getName());
           		jogador.sendMessage("§aVocê recebeu §6" + formatarCashDouble(quantia) + " §acash(s) do jogador §7" + s.getName());
           		               	
                	Main.Manager.addCash(jogador.getName(), quantia);	
                    Main.Manager.removeCash(s.getName(), quantia);					
                    break;
				}
                    
				case "set":							
				case "definir": {
					
                  // Players are loaded by lowercased name when missing, while the console skips
                  // this step and goes straight to the permission check.
                  if(s instanceof Player) {if(!(Main.Manager.verificar(s.getName().toLowerCase()))) { Main.Manager.loadPlayer(s.getName().toLowerCase());}}
                
                if(!s.hasPermission("SeaCash.admin")) { s.sendMessage("§cVocê não possui permissão para executar este comando."); break; }
                if(args.length < 3) { s.sendMessage("§cUtilize: /cash definir (jogador) (quantia)"); break; }
                // The target account must pass verificar by its lowercased name before any amount
                // is parsed.
                if(!Main.Manager.verificar(args[1].toLowerCase())) { s.sendMessage("§cEsta conta não foi encontrada no banco de dados."); break; }
                
			    Double quantia = null;
          
		          try { formatter.parseString(args[2]); } catch (Exception e) {s.sendMessage("§cVocê deve inserir uma quantia válida."); break; }		
		          try {
		        	   quantia = formatter.parseString(args[2]);
		        	  } catch (Exception e) {
		        	   e.printStackTrace();
		        	  }	
		            
		        // Unlike add and remove, set has no positive-amount check, so the parsed amount,
		        // zero included, becomes the new balance.
		        if(quantia > Double.MAX_VALUE) { s.sendMessage("§cVocê execedeu o limite de valor permitido para setar cash(s)."); break; }		
		        
                s.sendMessage("§aVocê definiu o saldo de §7" + args[1] + " §apara §6" + formatarCashDouble(quantia) + " §acash(s).");
  				// The confirmation shows the name as typed, but the stored account is the
  				// lowercased one.
  				Main.Manager.setCash(args[1].toLowerCase(), quantia);	
  				break;
				}

				case "adicionar":							 							
				case "add": {

			   if(s instanceof Player) {if(!(Main.Manager.verificar(s.getName().toLowerCase()))) { Main.Manager.loadPlayer(s.getName().toLowerCase());}}
            
			   if(!s.hasPermission("SeaCash.admin")) { s.sendMessage("§cVocê não possui permissão para executar este comando."); break; }
			   
		       if(args.length < 3) { s.sendMessage("§cUtilize: /cash adicionar (jogador) (quantia)"); break; }
		       
		       if(!Main.Manager.verificar(args[1].toLowerCase())) { s.sendMessage("§cEsta conta não foi encontrada no banco de dados."); break; }
			   
		       double quantia = 0;
			   
			   try { formatter.parseString(args[2]); } catch (Exception e) {s.sendMessage("§cVocê deve inserir uma quantia válida."); break; }		
		       try {
		        	   quantia = formatter.parseString(args[2]);
		          } catch (Exception e) {
		        	   e.printStackTrace();
		          }	
		       
		       // Amounts of zero or below are refused, so add can only raise a balance.
		       if(quantia <= 0) { s.sendMessage("§cVocê deve colocar uma quantia maior que 0."); break; }
			   
		       if(quantia > Double.MAX_VALUE) { s.sendMessage("§cVocê execedeu o limite de valor permitido para adicionar cash(s).");break;} 		

		       if(Main.Manager.getUser(args[1].toLowerCase()).getQuantia() > Double.MAX_VALUE) {s.sendMessage("§cEste jogador já atingiu o m§ximo de cash(s), e não pode receber mais.");break;  } 		

		       s.sendMessage("§aVocê adicionou §6" + formatarCashDouble(quantia) + " §acash(s) no saldo de §7" + args[1]);	  
  				// The amount is added to the account found under the lowercased name.
  				Main.Manager.addCash(args[1].toLowerCase(), quantia);	
  				break;
				}
                    
				case "retirar":							
				case "remove": {
				
				// remove follows the same checks as add, in the same order: load the sender, check
				// permission, argument count and target account, then parse the amount.
				if(s instanceof Player) {if(!(Main.Manager.verificar(s.getName().toLowerCase()))) { Main.Manager.loadPlayer(s.getName().toLowerCase());}}	
			 
				if(!s.hasPermission("SeaCash.admin")) { s.sendMessage("§cVocê não possui permissão para executar este comando."); break; }		
			 
				if(args.length < 3) { s.sendMessage("§cUtilize: /cash retirar (jogador) (quantia)"); break; }		 
					 
				if(!Main.Manager.verificar(args[1].toLowerCase())) { s.sendMessage("§cEsta conta não foi encontrada no banco de dados."); break; }		
					 
				double quantia = 0;		
					 
				try { formatter.parseString(args[2]); } catch (Exception e) {s.sendMessage("§cVocê deve inserir uma quantia válida."); break; }		
				try {		 
				 quantia = formatter.parseString(args[2]);		 
				} catch (Exception e) {		 
				 e.printStackTrace();		 
				}		 
					 
				if(quantia <= 0) { s.sendMessage("§cVocê deve colocar uma quantia maior que 0."); break; }		
					 
				// The target must hold at least the amount, so removing 80 from a balance of 50 is
				// refused and no balance goes below zero through this path.
				if(Main.Manager.getUser(args[1].toLowerCase()).getQuantia() < quantia) {s.sendMessage("§cEste jogador não possui este saldo.");break;  } 		

				s.sendMessage("§aVocê removeu §6" + formatarCashDouble(quantia) + "§a cash(s) do jogador");		 
				 
				// The debit uses the lowercased target name, the same key the balance check read.
				Main.Manager.removeCash(args[1].toLowerCase(), quantia);		
				 
				 break;		 
				}
						 					
	            }  
		    } else {
		    	// any other argument is treated as a player name whose balance is shown
		    	if(!Main.Manager.verificar(args[0])) {
		    		// Any first argument that is not a subcommand is taken as a player name;
		    		// verificar checks it as typed, not lowercased, and the console can use this
		    		// path too.
		    		s.sendMessage("§cEsta conta não foi encontrada no banco de dados.");
		    		return true;
		    	}
		    	
		    	if(!(Main.Manager.verificar(s.getName()))) {
		    		Main.Manager.loadPlayer(s.getName().toLowerCase());
		    	}
		    	
		    	// The balance is read and shown under the name exactly as given.
		    	s.sendMessage("§aCash de " + args[0] + ": §6" + formatarCash(args[0]));
		    	return true;
		    }

                     
		 // Leaves the cash case after a subcommand's switch has run, including when a case ended
		 // early with an error message.
		 break;							
		}
		return true;							
	}
								
}
