package net.seldetia.trapped.Blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

/**
 * A saw block. It needs an iron pickaxe or better to drop itself, as its tags say.
 */
public class SawBlock extends Block {

    public static final MapCodec<SawBlock> CODEC = simpleCodec(p -> new SawBlock());

    public SawBlock() {
        super(Properties.of()
                .mapColor(MapColor.METAL)
                .strength(5.0f, 6.0f)
                .requiresCorrectToolForDrops()
                .sound(SoundType.METAL));
    }

    @Override
    public MapCodec<SawBlock> codec() {
        return CODEC;
    }
}
