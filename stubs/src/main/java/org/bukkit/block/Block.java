// Stand-in for Bukkit's Block: a block of the world with its type and data, a chest's
// inventory and a skull's owner.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.material.MaterialData;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    MaterialData data = MaterialData.of(Material.AIR);
    Inventory inventory;
    String owner;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return data.getItemType();
    }

    public void setType(Material type) {
        set(MaterialData.of(type));
    }

    /** Makes this a new block of the data's material: an empty chest, a skull without owner. */
    public void set(MaterialData data) {
        this.data = data;
        inventory = data.getItemType() == Material.CHEST ? new Inventory() : null;
        owner = null;
    }

    /** A snapshot of the block; a Chest or Skull where it is one. */
    public BlockState getState() {
        if (getType() == Material.CHEST) {
            return new Chest(this);
        }
        return getType() == Material.SKULL ? new Skull(this) : new BlockState(this);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "block " + getLocation() + ": " + data + (inventory == null ? "" : " holding " + inventory)
                + (owner == null ? "" : " of " + owner);
    }
}
