// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

/**
 * This stub has no setters, unlike Bukkit's ItemStack, whose amount can change.
 */
public class ItemStack {
  private final int typeId;
  private final int amount;

  public ItemStack(int typeId, int amount) {
    this.typeId = typeId;
    this.amount = amount;
  }

  public int getTypeId() {
    return typeId;
  }

  public int getAmount() {
    return amount;
  }

  @Override
  public String toString() {
    return "item " + typeId + " x " + amount;
  }
}
