// Stand-in for Bukkit's Recipe: what a recipe makes.
package org.bukkit.inventory;

public class Recipe {
    private final ItemStack result;

    public Recipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }

    @Override
    public String toString() {
        return result.toString();
    }
}
