// Stands in for the game's BlockModelShaper: the baked model of each block state.
package net.minecraft.client.renderer.block;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    // The host's part: the baked models as the client start left them.
    public final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public BakedModel getBlockModel(BlockState state) { return models.get(stateToModelLocation(state)); }

    public static ModelResourceLocation stateToModelLocation(BlockState state) {
        String variant = state.getValues().entrySet().stream()
                .sorted(Comparator.comparing(entry -> entry.getKey().getName()))
                .map(entry -> entry.getKey().getName() + "=" + entry.getKey().getName(entry.getValue()))
                .collect(Collectors.joining(","));
        return new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), variant);
    }
}
