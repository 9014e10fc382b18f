package net.seldetia.trapped.Blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

/**
 * A razor wire block. It needs an iron pickaxe or better to drop itself, as its tags say.
 */
public class RazorWireBlock extends Block {

    public static final MapCodec<RazorWireBlock> CODEC = simpleCodec(p -> new RazorWireBlock());

    public RazorWireBlock() {
        super(Properties.of()
                .mapColor(MapColor.METAL)
                .strength(5.0f, 6.0f)
                .requiresCorrectToolForDrops()
                .sound(SoundType.METAL));
    }

    @Override
    public MapCodec<RazorWireBlock> codec() {
        return CODEC;
    }
}
