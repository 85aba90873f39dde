// Stand-in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {
  public enum Type { PLAYER_JOIN }

  public enum Priority { Normal }
}
