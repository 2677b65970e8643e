// Stand-in for Bukkit's Inventory: the stacks it holds, in the order they were added.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<ItemStack>();

    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks));
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
