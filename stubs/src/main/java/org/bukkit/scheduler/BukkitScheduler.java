// Stand-in for the Bukkit API's BukkitScheduler: repeating tasks, run each time the host advances time.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		return tasks.size();
	}

	/** Not in the API: the server's clock moves on and every repeating task runs once. */
	public void tick() {
		tasks.forEach(Runnable::run);
	}
}
