/*
 * Decides whether a held block may be copied and, if so, stores its default state in a copycat
 * block entity. A block qualifies when its default state's collision shape at the given position
 * is a full cube; shulker boxes and chorus flowers are always rejected. tryCopyState returns false
 * and leaves the entity untouched when the check fails.
 */
package net.seldetia.trapped.Blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.seldetia.trapped.BlockEntities.ICopycatBlockEntity;

public final class CopycatBlockHelper {

    private CopycatBlockHelper() {}

    public static boolean isFullBlock(Block block, Level level, BlockPos pos) {
        if (block instanceof ShulkerBoxBlock) {
            return false;
        }
        if (block instanceof ChorusFlowerBlock) {
            return false;
        }
        BlockState state = block.defaultBlockState();
        return Block.isShapeFullBlock(state.getCollisionShape(level, pos));
    }

    public static boolean tryCopyState(ICopycatBlockEntity be, Block heldBlock, Level level, BlockPos pos) {
        if (!isFullBlock(heldBlock, level, pos)) {
            return false;
        }
        be.setCopiedState(heldBlock.defaultBlockState());
        return true;
    }
}
