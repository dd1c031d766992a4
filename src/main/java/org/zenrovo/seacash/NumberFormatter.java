package org.zenrovo.seacash;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes amounts with a suffix per thousand (1500 -> "1.5K") and reads back what a player types in
 * the same form ("1.5k" -> 1500).
 */
public class NumberFormatter {

	private static final String SUFIXOS = "KMBTQ";
	private static final Pattern QUANTIA = Pattern.compile("(\\d+(?:\\.\\d+)?)([kmbtq]?)", Pattern.CASE_INSENSITIVE);

	public String formatNumber(double quantia) {
		int sufixo = 0;
		while (quantia >= 1000 && sufixo < SUFIXOS.length()) {
			quantia /= 1000;
			sufixo++;
		}
		String numero = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(quantia);
		return sufixo == 0 ? numero : numero + SUFIXOS.charAt(sufixo - 1);
	}

	/**
	 * Throws NumberFormatException for anything but digits, an optional decimal part and an
	 * optional suffix; too many digits give positive infinity.
	 */
	public double parseString(String texto) {
		Matcher m = QUANTIA.matcher(texto);
		if (!m.matches()) {
			throw new NumberFormatException("Quantia inválida: " + texto);
		}
		int sufixo = m.group(2).isEmpty() ? 0 : SUFIXOS.indexOf(m.group(2).toUpperCase()) + 1;
		return new BigDecimal(m.group(1)).movePointRight(3 * sufixo).doubleValue();
	}
}
