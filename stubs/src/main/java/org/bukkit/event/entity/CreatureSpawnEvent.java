// Stand-in for Bukkit's CreatureSpawnEvent: a creature spawns.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    /**
     * Only the type is kept here; Bukkit's event also gives the entity and its spawn reason.
     */
    private final EntityType entityType;

    public CreatureSpawnEvent(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }
}
