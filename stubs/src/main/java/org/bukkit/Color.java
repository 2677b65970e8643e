// Stand-in for Bukkit's Color: the firework colours that CubesPlugin uses.
package org.bukkit;

public enum Color {
    GREEN, RED, BLUE, GRAY
}
