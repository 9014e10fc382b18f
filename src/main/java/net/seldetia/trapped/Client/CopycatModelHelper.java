/*
 * Provides static rendering steps for blocks whose block entity implements ICopycatBlockEntity.
 * getModelData captures the copied state and per-index tint colors into ModelData. getRenderTypes
 * picks the copied block's render layers, and getCopiedQuads returns the copied model's face quads
 * with those colors multiplied into each vertex. The other two methods read what getModelData
 * stored, so it must run first.
 */
package net.seldetia.trapped.Client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.seldetia.trapped.BlockEntities.ICopycatBlockEntity;

/**
 * Static helpers to build copycat ModelData and produce the copied block's quads.
 */
public final class CopycatModelHelper {

    private CopycatModelHelper() {}

    /**
     * Air means nothing is copied, so the incoming data is returned unchanged and the fallback
     * model renders.
     */
    public static ModelData getModelData(BlockAndTintGetter level, BlockPos pos, ModelData modelData) {
        if (level.getBlockEntity(pos) instanceof ICopycatBlockEntity be) {
            BlockState copied = be.getCopiedState();
            if (!copied.isAir()) {
                BlockColors blockColors = Minecraft.getInstance().getBlockColors();
                // Colors are sampled for tint indices 0 to 3 at this position, so
                // position-dependent tints are resolved once each time the data is built.
                int[] tints = new int[4];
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

    public static ChunkRenderTypeSet getRenderTypes(BakedModel fallback, BlockState state, RandomSource rand, ModelData data) {
        BlockState copied = data.get(ICopycatModel.COPIED_STATE);
        // Using the copied model's layers lets a cutout or translucent copied block render in its
        // matching layer.
        if (copied != null && !copied.isAir()) {
            var copiedModel = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getBlockModel(copied);
            return copiedModel.getRenderTypes(copied, rand, ModelData.EMPTY);
        }
        return fallback.getRenderTypes(state, rand, data);
    }

    public static List<BakedQuad> getCopiedQuads(BlockState copiedFromData, Direction side, RandomSource rand, ModelData data) {
        // null tells the caller that nothing is copied and it should fall back. An empty list
        // instead means the copied model has no quads on this side.
        if (copiedFromData == null || copiedFromData.isAir()) {
            return null;
        }
        var shaper = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper();
        var copiedModel = shaper.getBlockModel(copiedFromData);
        int[] tints = data.get(ICopycatModel.TINT_COLORS);
        // The copied model is queried with empty ModelData and a null render type, so it returns
        // its quads for all layers.
        List<BakedQuad> originalQuads = copiedModel.getQuads(copiedFromData, side, rand, ModelData.EMPTY, null);
        if (originalQuads.isEmpty()) {
            return Collections.emptyList();
        }
        List<BakedQuad> result = new ArrayList<>();
        for (BakedQuad quad : originalQuads) {
            int tintIndex = quad.getTintIndex();
            if (tintIndex >= 0 && tints != null) {
                // Tint indices above 3 reuse the last sampled color; e.g. index 5 reads tints[3].
                int color = tints[Math.min(tintIndex, tints.length - 1)];
                result.add(retint(quad, color));
            } else {
                result.add(quad);
            }
        }
        return result;
    }

    /**
     * Multiplies each vertex color by the tint color. Each vertex is 8 ints long with its color at
     * int 3, packed with red in the low byte and alpha in the high byte, while the tint is
     * 0xRRGGBB. E.g. tint 0xFF0000 on a white vertex 0xFFFFFFFF yields 0xFF0000FF, keeping red and
     * alpha and zeroing green and blue.
     */
    private static BakedQuad retint(BakedQuad quad, int color) {
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        // The vertex data is cloned so the copied block's shared quad is not altered.
        int[] vertices = quad.getVertices().clone();
        for (int v = 0; v < 4; v++) {
            int offset = v * 8 + 3;
            int packedColor = vertices[offset];
            float vr = ((packedColor & 0xFF)) / 255.0f * r;
            float vg = ((packedColor >> 8) & 0xFF) / 255.0f * g;
            float vb = ((packedColor >> 16) & 0xFF) / 255.0f * b;
            float va = ((packedColor >> 24) & 0xFF) / 255.0f;
            vertices[offset] = ((int)(vr * 255) & 0xFF) |
                    (((int)(vg * 255) & 0xFF) << 8) |
                    (((int)(vb * 255) & 0xFF) << 16) |
                    (((int)(va * 255) & 0xFF) << 24);
        }
        // Tint index -1 keeps the renderer from tinting the already colored quad a second time.
        return new BakedQuad(vertices, -1, quad.getDirection(), quad.getSprite(), quad.isShade());
    }
}
