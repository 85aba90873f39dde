// Stand-in for Bukkit's Configuration: a YAML file read and written with SnakeYAML.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration extends ConfigurationNode {
  private final File file;
  private String header;

  public Configuration(File file) {
    super(new LinkedHashMap<String, Object>());
    this.file = file;
  }

  @SuppressWarnings("unchecked")
  public void load() {
    try (Reader reader = new FileReader(file)) {
      Object data = withTextKeys(new Yaml().load(reader));
      root = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<String, Object>();
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
  }

  /** YAML reads keys such as 100 as numbers; the callers name them as text. */
  private static Object withTextKeys(Object value) {
    if (!(value instanceof Map)) {
      return value;
    }
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
      map.put(String.valueOf(entry.getKey()), withTextKeys(entry.getValue()));
    }
    return map;
  }

  /**
   * Bukkit's save first creates missing parent folders and returns false on failure, and this stub
   * does neither.
   */
  public void save() {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = new FileWriter(file)) {
      writer.write(header == null ? "" : header + "\n");
      new Yaml(options).dump(root, writer);
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
  }

  public void setHeader(String header) {
    this.header = header;
  }
}
