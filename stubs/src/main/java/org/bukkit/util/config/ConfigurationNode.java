// Stand-in for Bukkit's ConfigurationNode: values under dotted paths through nested maps.
package org.bukkit.util.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes values under dot-separated paths by walking nested maps from root; setProperty
 * replaces any non-map step along the path with a new empty map.
 */
@SuppressWarnings("unchecked")
public class ConfigurationNode {
  protected Map<String, Object> root;

  protected ConfigurationNode(Map<String, Object> root) {
    this.root = root;
  }

  public Object getProperty(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<String, Object>) value).get(key);
    }
    return value;
  }

  public void setProperty(String path, Object value) {
    Map<String, Object> map = root;
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(map.get(keys[i]) instanceof Map)) {
        map.put(keys[i], new LinkedHashMap<String, Object>());
      }
      map = (Map<String, Object>) map.get(keys[i]);
    }
    map.put(keys[keys.length - 1], value);
  }

  public ConfigurationNode getNode(String path) {
    Object value = getProperty(path);
    return value instanceof Map ? new ConfigurationNode((Map<String, Object>) value) : null;
  }

  public List<String> getKeys() {
    return new ArrayList<String>(root.keySet());
  }
}
