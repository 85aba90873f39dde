// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

/**
 * Here Player is a class built from a name, while Bukkit's Player is an interface.
 */
public class Player {
  private final String name;
  private final PlayerInventory inventory = new PlayerInventory();

  public Player(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public PlayerInventory getInventory() {
    return inventory;
  }
}
