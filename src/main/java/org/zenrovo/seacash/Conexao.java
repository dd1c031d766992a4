package org.zenrovo.seacash;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The MySQL connection, built from the "MySQL" settings of config.yml; opened on first use and
 * again whenever it has been closed.
 */
public class Conexao {

	private final Main plugin;
	private Connection connection;

	public Conexao(Main plugin) {
		this.plugin = plugin;
	}

	public Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			FileConfiguration config = plugin.getConfig();
			String url = "jdbc:mysql://" + config.getString("MySQL.host") + ":" + config.getInt("MySQL.port") + "/" + config.getString("MySQL.database");
			connection = DriverManager.getConnection(url, config.getString("MySQL.user"), config.getString("MySQL.password"));
		}
		return connection;
	}

	public void close() {
		try {
			if (connection != null) connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
