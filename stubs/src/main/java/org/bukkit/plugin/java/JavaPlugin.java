// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
  private Server server;
  private File dataFolder;
  private PluginDescriptionFile description;

  /**
   * Here each call replaces the fields, while Bukkit initializes a plug-in only once.
   */
  public void initialize(Server server, File dataFolder, PluginDescriptionFile description) {
    this.server = server;
    this.dataFolder = dataFolder;
    this.description = description;
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public abstract void onEnable();

  public abstract void onDisable();
}
