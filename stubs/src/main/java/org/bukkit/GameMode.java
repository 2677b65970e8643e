// Stand-in for Bukkit's GameMode: the mode players start in and the spectator mode.
package org.bukkit;

public enum GameMode {
    SURVIVAL, SPECTATOR
}
