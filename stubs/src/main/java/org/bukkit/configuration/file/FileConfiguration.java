// Stand-in for the Bukkit API's FileConfiguration and ConfigurationSection: a YAML file read with
// snakeyaml, its values found by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<?, ?> values;

	private FileConfiguration(Map<?, ?> values) {
		this.values = values;
	}

	public static FileConfiguration load(File file) {
		try (InputStream in = Files.newInputStream(file.toPath())) {
			Map<?, ?> values = new Yaml().load(in);
			return new FileConfiguration(values);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	/**
	 * An empty path finds nothing here, while Bukkit returns the section itself.
	 */
	private Object get(String path) {
		Object node = values;
		for (String key : path.split("\\.")) {
			Object next = null;
			if (node instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
					if (key.equals(String.valueOf(entry.getKey()))) next = entry.getValue();
				}
			}
			node = next;
		}
		return node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			// Every item becomes a string here, nested lists and maps too, while Bukkit keeps only
			// strings and primitive values.
			for (Object item : (List<?>) value) list.add(String.valueOf(item));
		}
		return list;
	}

	public FileConfiguration getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<?, ?>) value) : null;
	}

	/** The keys of this section in file order (deep keys are not needed here). */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Object key : values.keySet()) keys.add(String.valueOf(key));
		return keys;
	}
}
