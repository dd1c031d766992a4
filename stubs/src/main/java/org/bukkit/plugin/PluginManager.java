// Stand-in for the Bukkit API's PluginManager: listeners and the event calls that reach them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();
	/** Names of the plug-ins that the server has enabled. */
	public final Set<String> enabled = new HashSet<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	/** Calls each registered @EventHandler method whose parameter takes the event. */
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						// As on a real server, the failure is logged and the other handlers still run.
						new IllegalStateException("Could not pass event to " + listener.getClass().getName(), e.getCause()).printStackTrace();
					}
				}
			}
		}
	}
}
