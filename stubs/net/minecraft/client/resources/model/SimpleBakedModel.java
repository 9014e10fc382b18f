// Stands in for the game's baked block model: a plain cube, one white untinted quad a side, its sprite named after the block.
package net.minecraft.client.resources.model;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private final Map<Direction, List<BakedQuad>> quads = new EnumMap<>(Direction.class);

    public SimpleBakedModel(ResourceLocation blockId) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(ResourceLocation.fromNamespaceAndPath(blockId.namespace(), "block/" + blockId.path()));
        for (Direction side : Direction.values()) {
            int[] vertices = new int[32];
            for (int vertex = 0; vertex < 4; vertex++) {
                // Only the colour slot (index 3 of each 8-int vertex) is set; positions, UVs,
                // light and normals stay zero, unlike a real baked cube.
                vertices[vertex * 8 + 3] = 0xFFFFFFFF;
            }
            quads.put(side, List.of(new BakedQuad(vertices, -1, side, sprite, true)));
        }
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
        return side == null ? List.of() : quads.get(side);
    }
}
