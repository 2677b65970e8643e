// Stand-in for Bukkit's ShapedRecipe: rows of a crafting grid and the material of each letter.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe extends Recipe {
    private String[] rows = new String[0];
    private final Map<Character, Material> ingredients = new LinkedHashMap<Character, Material>();

    public ShapedRecipe(ItemStack result) {
        super(result);
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    /**
     * Unchecked here; Bukkit rejects a key absent from the shape.
     */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + ": " + Arrays.toString(rows) + " " + ingredients;
    }
}
