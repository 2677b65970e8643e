// Stand-in for Bukkit's Effect: the effects that CubesPlugin plays.
package org.bukkit;

public enum Effect {
    EXPLOSION_HUGE, MOBSPAWNER_FLAMES
}
