package net.seldetia.trapped.Blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

/**
 * A barbed wire block. It needs an iron pickaxe or better to drop itself, as its tags say.
 */
public class BarbedWireBlock extends Block {

    public static final MapCodec<BarbedWireBlock> CODEC = simpleCodec(p -> new BarbedWireBlock());

    public BarbedWireBlock() {
        super(Properties.of()
                .mapColor(MapColor.METAL)
                .strength(5.0f, 6.0f)
                .requiresCorrectToolForDrops()
                .sound(SoundType.METAL));
    }

    @Override
    public MapCodec<BarbedWireBlock> codec() {
        return CODEC;
    }
}
