/*
 * Forwards each player-join event it receives to the plug-in's onPlayerJoin, passing only the
 * joining player.
 */
package belneren.giftoftheday;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class GOTDPlayerListener extends PlayerListener {
  private GiftOfTheDay plugin;

  public GOTDPlayerListener(GiftOfTheDay plugin) {
    this.plugin = plugin;
  }

  @Override
  public void onPlayerJoin(PlayerJoinEvent event) {
    plugin.onPlayerJoin(event.getPlayer());
  }
}
