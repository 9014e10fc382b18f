/*
 * Wraps each baked copycat spike variant so that, once its block entity holds a copied block, the
 * spike draws that block's face quads and render layers instead of its own. getModelData runs
 * first and stores the copied state and tint colors in ModelData. getRenderTypes and getQuads read
 * them back, and use the wrapped spike model when the values are absent or air. The steps repeat
 * those in CopycatModelHelper but look up CopycatSpikeBlockEntity directly.
 */
package net.seldetia.trapped.Client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.RenderType;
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
import net.seldetia.trapped.BlockEntities.CopycatSpikeBlockEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps the spike model and swaps in the source block's model geometry
 * so the spike renders with the copied block's textures.
 * Falls back to the original spike model if no block is copied yet.
 */
public class CopycatSpikeModel extends BakedModelWrapper<BakedModel> {

    /**
     * base is the spike's own baked model; it supplies the unculled quads and serves as the
     * fallback.
     */
    public CopycatSpikeModel(BakedModel base) {
        super(base);
    }

    @Override
    public @NotNull ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull ModelData modelData) {
        // Only a spike block entity with a non-air copied state adds data; otherwise the incoming
        // data passes through unchanged.
        if (level.getBlockEntity(pos) instanceof CopycatSpikeBlockEntity be) {
            BlockState copied = be.getCopiedState();
            if (!copied.isAir()) {
                BlockColors blockColors = Minecraft.getInstance().getBlockColors();
                int[] tints = new int[4];
                // Colors for tint indices 0 to 3 are resolved here, where the level and position
                // are known, because getQuads has neither.
                for (int i = 0; i < 4; i++) {
                    tints[i] = blockColors.getColor(copied, level, pos, i);
                }
                return modelData.derive()
                        .with(ICopycatModel.COPIED_STATE, copied)
                        .with(ICopycatModel.TINT_COLORS, tints)
                        .build();
            }
        }
        return modelData;
    }

    @Override
    public @NotNull ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
        BlockState copied = data.get(ICopycatModel.COPIED_STATE);
        // When something is copied, the spike renders in the copied block's layers rather than its
        // own, e.g. cutout for a cutout block.
        if (copied != null && !copied.isAir()) {
            var copiedModel = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getBlockModel(copied);
            return copiedModel.getRenderTypes(copied, rand, ModelData.EMPTY);
        }
        return super.getRenderTypes(state, rand, data);
    }

    @Override
    public @NotNull List<BakedQuad> getQuads(BlockState state, Direction side, @NotNull RandomSource rand, @NotNull ModelData data, RenderType renderType) {
        BlockState copied = data.get(ICopycatModel.COPIED_STATE);
        // Quads with no cull face always come from the wrapped spike model, even when a block is
        // copied, because this check runs before the copied state is used.
        if (side == null) {
            return super.getQuads(state, null, rand, data, renderType);
        }
        if (copied != null && !copied.isAir()) {
            // Get the copied block's model and return its quads, tinted
            var shaper = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper();
            var copiedModel = shaper.getBlockModel(copied);

            int[] tints = data.get(ICopycatModel.TINT_COLORS);
            // renderType is not passed on; null asks the copied model for its quads across all
            // layers.
            List<BakedQuad> originalQuads = copiedModel.getQuads(copied, side, rand, ModelData.EMPTY, null);
            if (originalQuads.isEmpty()) {
                return Collections.emptyList();
            }
            List<BakedQuad> result = new ArrayList<>();
            for (BakedQuad quad : originalQuads) {
                int tintIndex = quad.getTintIndex();
                if (tintIndex >= 0 && tints != null) {
                    // Indices above 3 clamp to the last sampled color; e.g. index 5 reads
                    // tints[3].
                    int color = tints[Math.min(tintIndex, tints.length - 1)];
                    float r = ((color >> 16) & 0xFF) / 255.0f;
                    float g = ((color >> 8) & 0xFF) / 255.0f;
                    float b = (color & 0xFF) / 255.0f;
                    // The vertex data is cloned so the copied model's shared quad is not altered.
                    // Each vertex is 8 ints long with its color at int 3, red in the low byte and
                    // alpha in the high byte.
                    int[] vertices = quad.getVertices().clone();
                    for (int v = 0; v < 4; v++) {
                        int offset = v * 8 + 3;
                        int packedColor = vertices[offset];
                        float vr = ((packedColor & 0xFF)) / 255.0f * r;
                        float vg = ((packedColor >> 8) & 0xFF) / 255.0f * g;
                        float vb = ((packedColor >> 16) & 0xFF) / 255.0f * b;
                        float va = ((packedColor >> 24) & 0xFF) / 255.0f;
                        // The multiplied channels are repacked in the same order; e.g. tint
                        // 0x00FF00 on a white vertex 0xFFFFFFFF gives 0xFF00FF00.
                        vertices[offset] = ((int)(vr * 255) & 0xFF) |
                                (((int)(vg * 255) & 0xFF) << 8) |
                                (((int)(vb * 255) & 0xFF) << 16) |
                                (((int)(va * 255) & 0xFF) << 24);
                    }
                    // Tint index -1 stops the renderer from tinting the already colored quad
                    // again.
                    result.add(new BakedQuad(vertices, -1, quad.getDirection(),
                            quad.getSprite(), quad.isShade()));
                } else {
                    result.add(quad);
                }
            }
            return result;
        }
        // When nothing is copied, the spike's own face quads are used.
        return super.getQuads(state, side, rand, data, renderType);
    }
}
