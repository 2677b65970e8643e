// Stand-in for Bukkit's DyeColor: the wool colours of the teams, the black capture wool and plain white.
package org.bukkit;

public enum DyeColor {
    WHITE, RED, BLUE, GREEN, BLACK
}
