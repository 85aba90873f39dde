// Stand-in for Bukkit's PlayerInventory: keeps the stacks added to it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
  private final List<ItemStack> items = new ArrayList<ItemStack>();

  public void addItem(ItemStack... stacks) {
    items.addAll(Arrays.asList(stacks));
  }

  public List<ItemStack> getItems() {
    return items;
  }
}
