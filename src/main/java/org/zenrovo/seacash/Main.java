package org.zenrovo.seacash;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.zenrovo.seacash.commands.CashCommand;
import org.zenrovo.seacash.listener.API;
import org.zenrovo.seacash.listener.CreateAccJoin;
import org.zenrovo.seacash.listener.UpdateTop;

/**
 * The class the server creates from plugin.yml: opens the MySQL connection, loads the players
 * already online and registers the command, the listener, the save task and the placeholder.
 */
public class Main extends JavaPlugin {

	public static CashManager Manager;
	public DataBase DataBase;
	public Conexao Conexao;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		Conexao = new Conexao(this);
		DataBase = new DataBase(this);
		DataBase.createTable();
		Manager = new CashManager();
		Manager.loadAll();
		getCommand("cash").setExecutor(new CashCommand());
		Bukkit.getPluginManager().registerEvents(new CreateAccJoin(), this);
		// Every minute (1200 ticks) the loaded balances are written to the table.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new UpdateTop(), 1200L, 1200L);
		if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			new API().register();
		}
	}

	@Override
	public void onDisable() {
		Manager.saveAll();
		Conexao.close();
	}
}
