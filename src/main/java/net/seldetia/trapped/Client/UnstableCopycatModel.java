/*
 * Wraps a baked block model so that a block renders as the state its UnstableCopycatBlockEntity
 * copies. getModelData runs first and stores the copied state and four tint colors in the model
 * data. getRenderTypes and getQuads read these back and delegate to the copied block's model,
 * baking the tint into the vertex colors. When no non-air state is copied, each method uses the
 * base model instead.
 */
package net.seldetia.trapped.Client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;

import org.jetbrains.annotations.NotNull;

public class UnstableCopycatModel extends BakedModelWrapper<BakedModel> {
    public UnstableCopycatModel(BakedModel base) {
        super(base);
    }

    @Override
    @NotNull
    public ModelData getModelData(
            @NotNull BlockAndTintGetter level,
            @NotNull BlockPos pos,
            @NotNull BlockState state,
            @NotNull ModelData modelData
    ) {
        // Any other case, including an air copied state, returns the incoming data unchanged, so
        // the other methods fall back to the base model.
        if (level.getBlockEntity(pos) instanceof UnstableCopycatBlockEntity be) {
            BlockState copied = be.getCopiedState();
            if (!copied.isAir()) {
                BlockColors blockColors = Minecraft.getInstance().getBlockColors();
                int[] tints = new int[4];

                // Tint colors
                int i = 0;
                // Tint indices 0 to 3 are sampled at this position, because colors such as grass
                // depend on pos. A state without a color handler gives -1, which multiplies as
                // white and changes nothing.
                while (i < 4) {
                    tints[i] = blockColors.getColor(copied, level, pos, i);
                    i++;
                }

                return modelData.derive()
                        .with(ICopycatModel.COPIED_STATE, copied)
                        .with(ICopycatModel.TINT_COLORS, tints)
                        .build();
            }

        }
        return modelData;
    }

    @SuppressWarnings("deprecation")
    @Override
    @NotNull
    public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
        // The copied block's render types are used, so it is drawn in the same layers it would use
        // if placed by itself.
        BlockState copied = data.get(ICopycatModel.COPIED_STATE);
        if (copied != null && !copied.isAir()) {
            BakedModel copiedModel = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getBlockModel(copied);
            return copiedModel.getRenderTypes(copied, rand, ModelData.EMPTY);
        }
        return super.getRenderTypes(state, rand, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    @NotNull
    public List<BakedQuad> getQuads(BlockState state, Direction side, @NotNull RandomSource rand, @NotNull ModelData data, RenderType renderType) {
        BlockState copied = data.get(ICopycatModel.COPIED_STATE);
        if (copied != null && !copied.isAir()) {
            BlockModelShaper shaper = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper();
            BakedModel copiedModel = shaper.getBlockModel(copied);
            int[] tints = data.get(ICopycatModel.TINT_COLORS);

            List<BakedQuad> originalQuads = copiedModel.getQuads(copied, side, rand, ModelData.EMPTY, null);
            // A side with no quads returns before any result list is built.
            if (originalQuads.isEmpty()) return Collections.emptyList();

            List<BakedQuad> result = new ArrayList<>();
            for (BakedQuad quad : originalQuads) {
                int tintIndex = quad.getTintIndex();
                if (tintIndex >= 0 && tints != null) {
                    // Quads with a negative tint index stay untinted. Indices above 3 are clamped
                    // to the last sampled color, so index 6 reads tints[3].
                    int color = tints[Math.min(tintIndex, tints.length - 1)];

                    // Apply tint to baked quad (multiply colors)
                    float r = ((color >> 16) & 0xFF) / 255f;
                    float g = ((color >> 8) & 0xFF) / 255f;
                    float b = (color & 0xFF) / 255f;

                    // Cloning leaves the copied model's quad data unchanged. With tint 0xFF0000, r
                    // is 1 and g and b are 0, so a white vertex becomes pure red and keeps its
                    // alpha.
                    int[] vertices = quad.getVertices().clone();
                    for (int v = 0; v < 4; v++) {
                        // Each vertex takes eight ints in the block vertex layout, and the packed
                        // color is the fourth, after the three position floats.
                        int offset = v * 8 + 3; // Vertex color index
                        int packedColor = vertices[offset];

                        // Vertex color stores red in the low byte and alpha in the top byte, the
                        // reverse of the tint's 0xRRGGBB order, which is why the shifts differ
                        // from those used on color.
                        float vr = ((packedColor & 0xFF) / 255f) * r;
                        float vg = (((packedColor >> 8) & 0xFF) / 255f) * g;
                        float vb = (((packedColor >> 16) & 0xFF) / 255f) * b;
                        float va = ((packedColor >> 24 & 0xFF) / 255f);

                        vertices[offset] = ((int)(vr * 255f) & 0xFF)
                                | (((int)(vg * 255f) & 0xFF) << 8)
                                | (((int)(vb * 255f) & 0xFF) << 16)
                                | (((int)(va * 255f) & 0xFF) << 24);
                    }

                    // Tint index -1 marks the new quad as already tinted, so the renderer does not
                    // apply block color a second time.
                    result.add(new BakedQuad(
                            vertices,
                            -1,
                            quad.getDirection(),
                            quad.getSprite(),
                            quad.isShade()
                    ));
                } else {
                    result.add(quad);
                }
            }

            return result;
        }

        return super.getQuads(state, side, rand, data, renderType);
    }
}
