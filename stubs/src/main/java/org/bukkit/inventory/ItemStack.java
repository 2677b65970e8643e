// Stand-in for Bukkit's ItemStack: a material, an amount and its data (a Wool for wool).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
    private final Material type;
    private final int amount;
    private MaterialData data;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.data = MaterialData.of(type);
    }

    public Material getType() {
        return type;
    }

    public MaterialData getData() {
        return data;
    }

    public void setData(MaterialData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + (amount == 1 ? "" : " x" + amount);
    }
}
