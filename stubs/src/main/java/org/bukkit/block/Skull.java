// Stand-in for Bukkit's Skull: the state of a skull block; update() sets its owner.
package org.bukkit.block;

import org.bukkit.SkullType;

public class Skull extends BlockState {
    Skull(Block block) {
        super(block);
    }

    /** The stand-in has player skulls only, so the type changes nothing. */
    public void setSkullType(SkullType type) {
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
