// Stand-in for Bukkit's Wool: the data of a wool block or item, its colour.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;

public class Wool extends MaterialData {
    private final DyeColor color;

    public Wool(DyeColor color) {
        super(Material.WOOL);
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "WOOL:" + color;
    }
}
