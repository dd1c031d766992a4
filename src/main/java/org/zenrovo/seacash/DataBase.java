/*
 * Reads and writes player balances in a SeaCash table with NAME and CASH columns, preparing each
 * statement on a connection taken from the plugin's Conexao field. The table must exist, which
 * createTable ensures. exists tells a caller whether to write with createPlayer or definirCash,
 * because the update in definirCash changes nothing when no row matches. Each method closes its
 * statement in a finally block.
 */
package org.zenrovo.seacash;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * SQL access for the SeaCash table. Every method catches and prints its own exceptions; exists and
 * getCash then throw them on, so a failed read is never taken for a missing row or a zero balance,
 * and the others leave callers a default value instead of an error.
 */
public class DataBase {

    /**
     * Set once in the constructor; its Conexao field supplies the connection for every statement.
     */
    private final Main plugin;

    public DataBase(Main plugin) {
        this.plugin = plugin;
    }

    public void createTable() {
        PreparedStatement stm = null;
        try {
            // IF NOT EXISTS lets this run on every start without error. NAME holds up to 18
            // characters and has no unique key, so the table itself does not stop two rows from
            // having the same name.
            stm = plugin.Conexao.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS SeaCash (NAME varChar(18), CASH DOUBLE);");
            stm.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stm != null) stm.close();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
    }

    /**
     * True when at least one row matches the name exactly. A failure is thrown on as a RuntimeException.
     */
    public boolean exists(String NAME) {
        PreparedStatement stm = null;
        try {
            stm = plugin.Conexao.getConnection().prepareStatement("SELECT * FROM SeaCash WHERE NAME = ?");
            stm.setString(1, NAME);
            ResultSet rs = stm.executeQuery();
            return rs.next();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try { if (stm != null) stm.close(); } catch (SQLException throwables) { throwables.printStackTrace(); }
        }
    }

    public void createPlayer(String NAME, double quantia) {
        PreparedStatement stm = null;
        try {
            // Adds a new row on every call without looking for an existing one, so callers check
            // exists first to avoid a second row for the same name.
            stm = plugin.Conexao.getConnection().prepareStatement("INSERT INTO SeaCash (`NAME`, `CASH`) VALUES (?,?)");
            stm.setString(1, NAME);
            stm.setDouble(2, quantia);
            stm.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stm != null) stm.close();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when no row matches; a failed query is thrown on as a RuntimeException.
     */
    public double getCash(String NAME) {
        PreparedStatement stm = null;
        try {
            stm = plugin.Conexao.getConnection().prepareStatement("SELECT * FROM SeaCash WHERE NAME = ?");
            stm.setString(1,NAME);
            ResultSet rs = stm.executeQuery();
            // When several rows share the name, only the first one returned is read.
            if (rs.next()) {
                return rs.getDouble("CASH");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (stm != null) stm.close();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns every name, ordered from highest to lowest CASH, with no limit. If the query fails
     * partway, it returns the names gathered so far, which may be an empty list.
     */
    public List<String> getCashTop() {
        List<String> tops = new ArrayList<>();
        PreparedStatement stm = null;
        try {
            stm = plugin.Conexao.getConnection().prepareStatement("SELECT * FROM SeaCash ORDER BY CASH DESC");
            ResultSet rs = stm.executeQuery();
            while (rs.next()) {
                tops.add(rs.getString("NAME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stm != null) stm.close();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
        return tops;
    }

    /**
     * Updates every row with this name. When no row matches, nothing is added and no error is
     * raised, which is why savePlayer and saveAll call createPlayer in that case.
     */
    public void definirCash(String name, Double quantia) {
        PreparedStatement prepareStat = null;
        try {
            prepareStat = plugin.Conexao.getConnection().prepareStatement("UPDATE SeaCash SET CASH = ? WHERE NAME = ?");
            // A null quantia fails on unboxing here; the NullPointerException is caught and
            // printed like an SQL error, and nothing is written.
            prepareStat.setDouble(1, quantia);
            prepareStat.setString(2, name);
            prepareStat.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (prepareStat != null) prepareStat.close();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
    }

}
