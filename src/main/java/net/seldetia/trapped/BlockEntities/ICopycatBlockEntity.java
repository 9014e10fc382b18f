/*
 * Common contract for block entities that hold a copied block state, where air means nothing is
 * copied.
 */
package net.seldetia.trapped.BlockEntities;

import net.minecraft.world.level.block.state.BlockState;

public interface ICopycatBlockEntity {
    BlockState getCopiedState();
    void setCopiedState(BlockState state);
    default boolean hasCopiedState() {
        return !getCopiedState().isAir();
    }
}
