// Stand-in for Bukkit's Sound: the sounds that CubesPlugin plays.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GENERIC_EXPLODE
}
