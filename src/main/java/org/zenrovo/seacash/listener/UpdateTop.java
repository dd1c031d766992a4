/*
 * A Runnable that saves all player records through Main.Manager each time it runs.
 */
package org.zenrovo.seacash.listener;

import org.zenrovo.seacash.Main;

public class UpdateTop implements Runnable {

	@Override
	public void run() {
		Main.Manager.saveAll();
	}
	
	

}
