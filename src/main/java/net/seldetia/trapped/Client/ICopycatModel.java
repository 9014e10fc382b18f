/*
 * Holds the ModelData keys for the copied block state and its sampled tint colors.
 */
package net.seldetia.trapped.Client;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelProperty;

public interface ICopycatModel {
    ModelProperty<BlockState> COPIED_STATE = new ModelProperty<>();
    ModelProperty<int[]> TINT_COLORS = new ModelProperty<>();
}
