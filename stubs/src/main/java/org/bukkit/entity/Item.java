// Stand-in for Bukkit's Item: a dropped item entity, named as Minecraft names it (wool is "cloth").
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(ItemStack stack, Location location) {
        super(EntityType.DROPPED_ITEM, location);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public String getName() {
        return "item.tile." + (stack.getType() == Material.WOOL ? "cloth" : stack.getType().name().toLowerCase());
    }
}
