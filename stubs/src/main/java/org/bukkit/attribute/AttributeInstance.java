// Stand-in for Bukkit's AttributeInstance: a base value, 4.0 as a player's attack speed starts.
package org.bukkit.attribute;

public class AttributeInstance {
    private double baseValue = 4.0;

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
