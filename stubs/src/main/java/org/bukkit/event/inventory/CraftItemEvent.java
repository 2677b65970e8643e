// Stand-in for Bukkit's CraftItemEvent: a player crafts by a recipe.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
    private final Recipe recipe;
    private final Player whoClicked;

    public CraftItemEvent(Recipe recipe, Player whoClicked) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    /**
     * Bukkit's getWhoClicked returns a HumanEntity, but this stub returns a Player.
     */
    public Player getWhoClicked() {
        return whoClicked;
    }
}
