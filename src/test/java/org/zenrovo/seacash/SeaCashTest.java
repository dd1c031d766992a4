/*
 * Runs the SeaCash plug-in end to end: before each test Server.start enables it from the
 * target/server folder and the SeaCash table is emptied, and after each test onDisable runs. Tests
 * drive the plug-in through joins, dispatched commands, inventory clicks and scheduler ticks. They
 * then check the replies, the balances held in Main.Manager and the rows read back through
 * DataBase. The helpers share the current Main in the plugin field, which tests that reload must
 * reassign. Each reply is collected by clearing the sender's messages before dispatch and joining
 * what arrives afterwards, so it also holds the "/cash" usage line that the dispatcher adds when
 * the executor returns false.
 */
package org.zenrovo.seacash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.clip.placeholderapi.PlaceholderAPI;
import server.Server;

/**
 * Each test enables SeaCash on the stand-in server, against the MariaDB of config.yml, with an
 * empty SeaCash table.
 */
class SeaCashTest {

	private static final File PLUGINS = new File("target/server");
	/**
	 * Four hundred nines go past the largest double, so parseString turns this into positive
	 * infinity, as the last test checks.
	 */
	private static final String INFINITE = String.join("", Collections.nCopies(400, "9"));
	private Main plugin;

	@BeforeEach
	void start() throws Exception {
		// Removes any config.yml that an earlier run left behind, so that no changed copy remains
		// when the plug-in starts.
		new File(PLUGINS, "SeaCash/config.yml").delete();
		plugin = (Main) Server.start(PLUGINS);
		// Rows are deleted but the table is kept, so every test starts with no stored balances.
		sql("DELETE FROM SeaCash");
	}

	@AfterEach
	void stop() {
		// Per Main.onDisable, this saves the loaded balances and closes the connection, and the
		// next start then empties the table again.
		plugin.onDisable();
	}

	private void sql(String statement) throws SQLException {
		// Only the Statement is closed here, because the connection is the plug-in's shared one
		// from Conexao.
		try (Statement stm = plugin.Conexao.getConnection().createStatement()) {
			stm.executeUpdate(statement);
		}
	}

	/**
	 * Disabling first saves the balances and closes the old connection, and the caller keeps the
	 * returned Main in plugin.
	 */
	private Main reload() throws ReflectiveOperationException {
		plugin.onDisable();
		return (Main) JavaPlugin.load(PLUGINS);
	}

	private Player joinWith(String name, double cash) {
		// The row is stored under the lowercased name before the join, so that the join finds it,
		// as balance("bob") after joinWith("Bob") shows.
		plugin.DataBase.createPlayer(name.toLowerCase(), cash);
		return Server.join(name);
	}

	private static double balance(String name) {
		// Reads the manager's in-memory balance, which can differ from DataBase.getCash until a
		// save runs.
		return Main.Manager.getUser(name).getQuantia();
	}

	private static String run(CommandSender sender, String commandLine) {
		// A player's list also keeps messages that others caused, such as a payment received,
		// until a later run clears it.
		sender.messages.clear();
		Bukkit.dispatchCommand(sender, commandLine);
		return String.join("\n", sender.messages);
	}

	private static String owner(Inventory inventory, int slot) {
		return ((SkullMeta) inventory.getItem(slot).getItemMeta()).getOwner();
	}

	@Test
	void enablingCreatesTheTableAndLoadsThePlayersOnline() throws Exception {
		sql("DROP TABLE SeaCash");
		plugin = reload();
		plugin.DataBase.createPlayer("alice", 7);
		// Alice is put online without a join event, so only the loading at enable can give her the
		// stored 7.
		Bukkit.players.put("alice", new Player("Alice"));
		plugin = reload();
		assertEquals(7, balance("alice"));
	}

	@Test
	void joinLoadsTheStoredBalanceAndANewPlayerStartsAtZero() throws SQLException {
		joinWith("Bob", 42);
		Server.join("Carol");
		assertEquals(42, balance("bob"));
		assertEquals(0, balance("carol"));
		plugin.DataBase.createPlayer("dave", 42);
		// With the table renamed away, the read that Dave's join causes cannot reach his row.
		sql("RENAME TABLE SeaCash TO SeaCashFora");
		Player dave = Server.join("Dave");
		sql("RENAME TABLE SeaCashFora TO SeaCash");
		// One tick runs the save task, and the test expects the stored 42 to survive it and Dave's
		// balance to show 42.
		Bukkit.getScheduler().tick();
		assertEquals(42, plugin.DataBase.getCash("dave"));
		assertEquals("§aCash: §642", run(dave, "cash"));
	}

	@Test
	void cashShowsTheSendersBalanceAndRefusesTheConsole() {
		Player bob = joinWith("Bob", 1500);
		// 1500 is written by formatNumber as 1.5K.
		assertEquals("§aCash: §61.5K", run(bob, "cash"));
		assertEquals("§cO Console pode apenas remover/setar/add cash.\n/cash", run(Bukkit.getConsoleSender(), "cash"));
	}

	@Test
	void cashNameShowsALoadedPlayersBalanceAndRefusesAnUnknownName() {
		joinWith("Bob", 250);
		Player carol = Server.join("Carol");
		assertEquals("§aCash de Bob: §6250", run(carol, "cash Bob"));
		assertEquals("§cEsta conta não foi encontrada no banco de dados.", run(carol, "cash Zed"));
	}

	@Test
	void helpListsThePlayersCommandsAndTheAdminsToAnOperator() {
		Player bob = Server.join("Bob");
		String help = run(bob, "cash help");
		// A non-operator gets exactly one message per line of Messages.Help, and the admin lines
		// come only for an operator.
		assertEquals(plugin.getConfig().getStringList("Messages.Help").size(), bob.messages.size());
		assertFalse(help.contains("definir"));
		bob.setOp(true);
		assertTrue(run(bob, "cash ajuda").contains("§e/cash definir (jogador) (quantia)"));
	}

	@Test
	void payMovesTheAmountAndRefusesWhatItMayNot() {
		Player alice = joinWith("Alice", 100);
		Player bob = Server.join("Bob");
		assertEquals("§aVocê enviou §640 §acash(s) para o jogador §7Bob", run(alice, "cash pay bob 40"));
		// Bob's list was never cleared, so it holds only the payment notice.
		assertEquals("§aVocê recebeu §640 §acash(s) do jogador §7Alice", String.join("\n", bob.messages));
		assertEquals("§cEste jogador está offline no momento.", run(alice, "cash pay Zed 1"));
		// "enviar" works like "pay", and the sender's own name is matched regardless of case.
		assertEquals("§cVocê não pode enviar cash a sí mesmo.", run(alice, "cash enviar ALICE 1"));
		assertEquals("§cVocê deve inserir uma quantia válida.", run(alice, "cash pay Bob abc"));
		assertEquals("§cVocê deve colocar uma quantia maior que 0.", run(alice, "cash pay Bob 0"));
		assertEquals("§cVocê não possui esta quantidade de cash para enviar.", run(alice, "cash pay Bob 61"));
		// The parsed amount is infinity, and the test expects the limit message, not the balance
		// message.
		assertEquals("§cVocê execedeu o limite de valor permitido para enviar cash(s).", run(alice, "cash pay Bob " + INFINITE));
		// Only the first payment went through: 100 - 40 = 60.
		assertEquals(60, balance("alice"));
		assertEquals(40, balance("bob"));
	}

	@Test
	void adminCommandsChangeTheBalanceAndRefuseWhatTheyMayNot() {
		Player alice = Server.join("Alice");
		joinWith("Bob", 10);
		assertEquals("§cVocê não possui permissão para executar este comando.", run(alice, "cash set Bob 5"));
		alice.setOp(true);
		run(alice, "cash set Bob 5");
		assertEquals(5, balance("bob"));
		run(alice, "cash adicionar bob 1k");
		// "1k" parses to 1000, so 5 + 1000 = 1005.
		assertEquals(1005, balance("bob"));
		// The console may run the admin subcommands, and 1005 - 5 = 1000.
		run(Bukkit.getConsoleSender(), "cash retirar Bob 5");
		assertEquals(1000, balance("bob"));
		assertEquals("§cEste jogador não possui este saldo.", run(alice, "cash remove Bob 1001"));
		assertEquals("§cEsta conta não foi encontrada no banco de dados.", run(alice, "cash definir Zed 1"));
		assertEquals("§cEsta conta não foi encontrada no banco de dados.", run(alice, "cash add Zed 1"));
		assertEquals(1000, balance("bob"));
	}

	@Test
	void topShowsTheSenderAndTheTenRichestInOrder() {
		Player zed = Server.join("Zed");
		// p1 never joins, so the ranking must come from the table.
		plugin.DataBase.createPlayer("p1", 1);
		run(zed, "cash top");
		Inventory top = zed.getOpenInventory();
		assertEquals("§8Menu - Top cash(s)", top.getTitle());
		// Slot 4 holds the sender's own head, and the ranking starts at slot 20.
		assertEquals("Zed", owner(top, 4));
		assertEquals("p1", owner(top, 20));
		// With one ranked player, slot 21 shows a barrier instead of a second head.
		assertEquals(Material.BARRIER, top.getItem(21).getType());
		for (int i = 2; i <= 11; i++) plugin.DataBase.createPlayer("p" + i, i);
		run(zed, "cash top");
		top = zed.getOpenInventory();
		// Ten places fill two rows of five, p11 first down to p2; p1, the eleventh, gets none, so
		// slot 34 stays empty.
		int[] ranked = { 20, 21, 22, 23, 24, 29, 30, 31, 32, 33 };
		for (int i = 0; i < ranked.length; i++) assertEquals("p" + (11 - i), owner(top, ranked[i]));
		assertNull(top.getItem(34));
	}

	@Test
	void shopShowsEachEntryOfTheConfig() {
		Player bob = Server.join("Bob");
		run(bob, "cash shop");
		Inventory shop = bob.getOpenInventory();
		assertEquals("§8Loja de cash", shop.getTitle());
		assertEquals(27, shop.getSize());
		assertEquals(Material.DIAMOND, shop.getItem(11).getType());
		ItemMeta diamantes = shop.getItem(11).getItemMeta();
		assertEquals("§b64 Diamantes", diamantes.getDisplayName());
		assertEquals(Arrays.asList("§7Preço: §6100 cash(s)"), diamantes.getLore());
		assertTrue(diamantes.getEnchants().keySet().iterator().next() instanceof Glow);
		SkullMeta cabeca = (SkullMeta) shop.getItem(15).getItemMeta();
		assertEquals("§6Cabeça do tesouro", cabeca.getDisplayName());
		// The head's texture is read from the profile's "textures" property after Base64 decoding,
		// and it must contain the configured skullurl.
		String texture = new String(Base64.getDecoder().decode(cabeca.getProfile().getProperties().get("textures").getValue()));
		assertTrue(texture.contains(plugin.getConfig().getString("shop.cabeca.skullurl")));
	}

	@Test
	void aShopClickChargesAndRunsItsCommandsOrIsRefused() {
		Player bob = joinWith("Bob", 150);
		run(bob, "cash shop");
		// A cancelled click leaves the item in the menu; 150 - 100 leaves 50, and the give line
		// lands in Bukkit.ran because no plug-in command has that name.
		assertTrue(Server.click(bob, 11).isCancelled());
		assertEquals(50, balance("bob"));
		assertEquals(Arrays.asList("give Bob diamond 64"), Bukkit.ran);
		assertNull(bob.getOpenInventory());
		run(bob, "cash shop");
		Server.click(bob, 15);
		assertEquals("§cVocê precisa de 500 cash(s) para completar essa opera§§o", bob.messages.get(bob.messages.size() - 1));
		assertEquals(50, balance("bob"));
		// The refused purchase ran no command, so Bukkit.ran still holds one line.
		assertEquals(1, Bukkit.ran.size());
		run(bob, "cash top");
		assertTrue(Server.click(bob, 4).isCancelled());
	}

	@Test
	void theSaveTaskAndDisablingWriteTheBalancesAndSavePlayerDropsOne() {
		Server.join("Bob");
		Main.Manager.setCash("bob", 30);
		// One tick runs the save task, which writes the loaded 30.
		Bukkit.getScheduler().tick();
		assertEquals(30, plugin.DataBase.getCash("bob"));
		Main.Manager.setCash("bob", 31);
		plugin.onDisable();
		assertEquals(31, plugin.DataBase.getCash("bob"));
		Main.Manager.setCash("bob", 32);
		// Saving by "Bob" finds the lowercase entry, writes 32 and drops it from the manager.
		Main.Manager.savePlayer("Bob");
		assertEquals(32, plugin.DataBase.getCash("bob"));
		assertFalse(Main.Manager.verificar("bob"));
	}

	@Test
	void thePlaceholderGivesTheFormattedBalance() {
		Player bob = joinWith("Bob", 1500);
		assertEquals("Bob tem 1.5K", PlaceholderAPI.setPlaceholders(bob, "Bob tem %seacash_quantia%"));
	}

	@Test
	void numberFormatterWritesSuffixesAndReadsThemBack() {
		NumberFormatter formatter = new NumberFormatter();
		assertEquals("250", formatter.formatNumber(250));
		assertEquals("1.5K", formatter.formatNumber(1500));
		// 1234567890 is divided by 1000 three times to 1.23456789, "#.##" gives 1.23, and the
		// third suffix is B.
		assertEquals("1.23B", formatter.formatNumber(1234567890));
		assertEquals(250, formatter.parseString("250"));
		// "k" is suffix 1, so the decimal point moves 3 places: 1.5 becomes 1500.
		assertEquals(1500, formatter.parseString("1.5k"));
		assertEquals(2e6, formatter.parseString("2M"));
		assertEquals(Double.POSITIVE_INFINITY, formatter.parseString(INFINITE));
		// Each of these fails the pattern, which allows no letters except one suffix, no sign, no
		// exponent and no empty text.
		for (String invalid : new String[] { "abc", "", "-5", "NaN", "1e5" }) {
			assertThrows(NumberFormatException.class, () -> formatter.parseString(invalid));
		}
	}
}
