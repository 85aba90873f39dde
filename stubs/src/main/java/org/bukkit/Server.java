// Stand-in for Bukkit's Server; main() plays the host that loads the plug-in and lets players join.
package org.bukkit;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private final PluginManager pluginManager = new PluginManager();

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  /** Creates the plug-in named by plugin.yml, with its data folder in plugins, and enables it. */
  public JavaPlugin load(File plugins) throws Exception {
    Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
    plugins.mkdirs();
    plugin.initialize(this, new File(plugins, (String) description.get("name")),
        new PluginDescriptionFile(String.valueOf(description.get("version"))));
    plugin.onEnable();
    return plugin;
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server();
    JavaPlugin plugin = server.load(new File("plugins"));
    for (String name : args) {
      List<ItemStack> items = server.getPluginManager().join(name).getInventory().getItems();
      System.out.println(name + " got " + (items.isEmpty() ? "nothing" : items));
    }
    plugin.onDisable();
  }
}
