// Stand-in for Bukkit's EntityEquipment: what a player holds in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
    private ItemStack mainHand = new ItemStack(Material.AIR, 1);

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        mainHand = item;
    }
}
