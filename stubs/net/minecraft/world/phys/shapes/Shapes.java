// Stands in for the game's Shapes: the full cube and the empty shape.
package net.minecraft.world.phys.shapes;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape();
    private static final VoxelShape EMPTY = new VoxelShape();

    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape empty() { return EMPTY; }
}
