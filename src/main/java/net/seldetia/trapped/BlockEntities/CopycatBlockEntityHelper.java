/*
 * Writes a copied block state under the "copied_state" NBT key and reads it back. When the key is
 * absent, load returns the default air state, which hasCopiedState in the copycat entities treats
 * as "nothing copied".
 */
package net.seldetia.trapped.BlockEntities;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class CopycatBlockEntityHelper {
    private static final String COPIED_STATE_KEY = "copied_state";

    private CopycatBlockEntityHelper() {}

    public static void save(CompoundTag tag, BlockState copiedState) {
        tag.put(COPIED_STATE_KEY, NbtUtils.writeBlockState(copiedState));
    }

    public static BlockState load(CompoundTag tag) {
        if (tag.contains(COPIED_STATE_KEY)) {
            return NbtUtils.readBlockState(BuiltInRegistries.BLOCK.asLookup(), tag.getCompound(COPIED_STATE_KEY));
        }
        return Blocks.AIR.defaultBlockState();
    }
}
