// Stands in for the game's Entity: a position, a box and its own tick count.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Has no tick, motion or gravity, while the game's Entity moves itself each tick.
 */
public abstract class Entity {
    public int tickCount;
    private final Level level;
    private final float width;
    private final float height;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
