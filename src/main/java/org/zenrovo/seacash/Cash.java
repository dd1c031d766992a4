package org.zenrovo.seacash;

/**
 * One player's cash, held in memory by CashManager.
 */
public class Cash {

	private final String name;
	private double quantia;

	public Cash(String name, double quantia) {
		this.name = name;
		this.quantia = quantia;
	}

	public double getQuantia() {
		return quantia;
	}

	public void setQuantia(double quantia) {
		this.quantia = quantia;
	}
}
