// Stand-in for Bukkit's PlayerDropItemEvent: a player drops an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {
    private final Item itemDrop;
    private final Player player;

    public PlayerDropItemEvent(Item itemDrop, Player player) {
        this.itemDrop = itemDrop;
        this.player = player;
    }

    public Item getItemDrop() {
        return itemDrop;
    }

    public Player getPlayer() {
        return player;
    }
}
