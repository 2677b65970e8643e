// Stand-in for Bukkit's Player: a connected player's names, place, mode, flags, attack speed,
// main hand and scoreboard; what it sees or hears is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
    private String displayName;
    private String listName;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean canPickupItems = true;
    private boolean op;
    private Scoreboard scoreboard;
    private final AttributeInstance attackSpeed = new AttributeInstance();
    private final EntityEquipment equipment = new EntityEquipment();

    public Player(String name, Location location, Scoreboard scoreboard) {
        super(name);
        this.displayName = name;
        this.listName = name;
        this.location = location;
        this.scoreboard = scoreboard;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPlayerListName(String listName) {
        this.listName = listName;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns nothing and fires no event, unlike Bukkit, which returns whether the teleport went
     * ahead.
     */
    public void teleport(Location location) {
        this.location = location;
        Bukkit.getServer().log(getName() + " is now at " + location);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        Bukkit.getServer().log(getName() + " is now in game mode " + gameMode);
    }

    public void setCanPickupItems(boolean canPickupItems) {
        this.canPickupItems = canPickupItems;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().log(getName() + " hears " + sound + " at " + location);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute gives the attack speed here; Bukkit returns the instance of the attribute
        // asked for.
        return attackSpeed;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public String toString() {
        return getName() + " at " + location + ", " + gameMode + ", display " + displayName.replace('\u00a7', '&')
                + ", list " + listName.replace('\u00a7', '&') + ", attack speed " + attackSpeed.getBaseValue()
                + ", can pick up items " + canPickupItems + ", op " + op + ", main hand " + equipment.getItemInMainHand();
    }
}
