// Stand-in for Bukkit's BlockState: a snapshot of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.material.MaterialData;

public class BlockState {
    private final Block block;
    private final MaterialData data;
    final Inventory inventory;
    String owner;

    BlockState(Block block) {
        this.block = block;
        this.data = block.data;
        this.inventory = block.inventory;
        this.owner = block.owner;
    }

    public MaterialData getData() {
        return data;
    }

    /**
     * Ignores force; Bukkit skips unforced updates once the block type changed.
     */
    public boolean update(boolean force) {
        block.data = data;
        block.inventory = inventory;
        block.owner = owner;
        return true;
    }
}
