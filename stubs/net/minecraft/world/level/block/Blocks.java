// Stands in for the game's Blocks: the few of the game's blocks that the jobs take as input, each with its block item.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Registers seven blocks, each with a BlockItem under the same id; the game's Blocks registers
 * only blocks, and far more of them, while their items are registered in Items.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().strength(2.0F, 2.0F)) {
        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.AXIS);
        }
    });
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of().strength(5.0F, 6.0F)) {
        @Override
        protected boolean isSignalSource(BlockState state) { return true; }
    });
    public static final Block SHULKER_BOX = register("shulker_box", new ShulkerBoxBlock(Properties.of().strength(2.0F, 2.0F)));
    public static final Block CHORUS_FLOWER = register("chorus_flower", new ChorusFlowerBlock(Properties.of().strength(0.4F, 0.4F)));
    public static final Block TORCH = register("torch", new Block(Properties.of().noCollission()));

    private static Block register(String name, Block block) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
