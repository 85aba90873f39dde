// Stand-in for Bukkit's PluginManager: keeps the join listeners and hands them each join.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  // PLAYER_JOIN is the only event type here.
  private final List<PlayerListener> joinListeners = new ArrayList<PlayerListener>();

  public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
    joinListeners.add(listener);
  }

  public Player join(String name) {
    Player player = new Player(name);
    for (PlayerListener listener : joinListeners) {
      listener.onPlayerJoin(new PlayerJoinEvent(player));
    }
    return player;
  }
}
