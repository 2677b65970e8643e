// Stand-in for Bukkit's EntityType: dropped items, fireworks, sheep and one other creature.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, FIREWORK, SHEEP, PIG
}
