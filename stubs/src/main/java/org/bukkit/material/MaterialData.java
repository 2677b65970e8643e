// Stand-in for Bukkit's MaterialData: the data of a block or item of a material.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {
    private final Material type;

    public MaterialData(Material type) {
        this.type = type;
    }

    /** The data a new block or item of the material starts with: white for wool. */
    public static MaterialData of(Material type) {
        return type == Material.WOOL ? new Wool(DyeColor.WHITE) : new MaterialData(type);
    }

    public Material getItemType() {
        return type;
    }

    public ItemStack toItemStack(int amount) {
        ItemStack stack = new ItemStack(type, amount);
        stack.setData(this);
        return stack;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
