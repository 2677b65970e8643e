// Stand-in for Bukkit's Material: the blocks and items that CubesPlugin uses, and STONE as a plain block.
package org.bukkit;

public enum Material {
    AIR, STONE, WOOL, REDSTONE_ORE, GLOWING_REDSTONE_ORE, LAPIS_ORE, EMERALD_ORE, SKULL, BED, ELYTRA,
    GOLD_INGOT, DIAMOND, SADDLE, LEATHER, IRON_INGOT, SHEARS, CHEST
}
