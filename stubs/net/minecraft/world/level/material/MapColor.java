// Stands in for the game's MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor();
    public static final MapColor METAL = new MapColor();
}
