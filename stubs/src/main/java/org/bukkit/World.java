// Stand-in for Bukkit's World: its blocks (AIR until set), PVP flag, border and spawn; what
// happens in it is printed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class World {
    private final String name;
    private final Location spawn;
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final WorldBorder border = new WorldBorder();
    private boolean pvp = true;

    public World(String name) {
        this.name = name;
        this.spawn = new Location(this, 0, 64, 0);
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + " " + y + " " + z;
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(this, x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public WorldBorder getWorldBorder() {
        return border;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    /**
     * Nothing is added to the world here, while Bukkit puts the spawned entity into it.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Bukkit.getServer().log("spawned " + type + " at " + location);
        return type == EntityType.FIREWORK ? new Firework(location) : new Entity(type, location);
    }

    public void playEffect(Location location, Effect effect, int data) {
        Bukkit.getServer().log("effect " + effect + " at " + location);
    }

    /**
     * The radius is ignored here; in Bukkit it limits which players see the effect.
     */
    public void playEffect(Location location, Effect effect, int data, int radius) {
        playEffect(location, effect, data);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().log("sound " + sound + " at " + location);
    }

    @Override
    public String toString() {
        return "world " + name + ": pvp " + pvp + ", " + border;
    }
}
