// Stand-in for Bukkit's WorldBorder: its centre and size, as a Minecraft world keeps them.
package org.bukkit;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 60000000;

    public void setCenter(Location center) {
        centerX = center.getBlockX();
        centerZ = center.getBlockZ();
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void reset() {
        centerX = 0;
        centerZ = 0;
        size = 60000000;
    }

    @Override
    public String toString() {
        return "border centre (" + Location.number(centerX) + ", " + Location.number(centerZ) + "), size " + Location.number(size);
    }
}
