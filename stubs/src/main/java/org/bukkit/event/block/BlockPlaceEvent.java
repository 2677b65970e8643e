// Stand-in for Bukkit's BlockPlaceEvent: a player has placed a block against another.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    private final Block placed;
    private final Block against;
    private final Player player;

    public BlockPlaceEvent(Block placed, Block against, Player player) {
        this.placed = placed;
        this.against = against;
        this.player = player;
    }

    public Block getBlock() {
        return placed;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public Block getBlockAgainst() {
        return against;
    }

    public Player getPlayer() {
        return player;
    }
}
