/*
 * Checks, on a client-side load, how the copycat models draw: the startup wrapping of copycat
 * models, what a copycat shows before and after copying a block, and how the unstable copycat's
 * renderer reports break progress. A fixed stone model and stone colour handler are installed
 * once, so copied quads and their retint can be compared value by value against known quads. The
 * renderer test also points the Minecraft instance at its level, since the crack overlay lives in
 * the shared level renderer.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.seldetia.trapped.BlockEntities.ICopycatBlockEntity;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;
import net.seldetia.trapped.Blocks.UnstableCopycatBlock;
import net.seldetia.trapped.Client.CopycatModelHelper;
import net.seldetia.trapped.Client.CopycatSpikeModel;
import net.seldetia.trapped.Client.ICopycatModel;
import net.seldetia.trapped.Client.UnstableCopycatModel;
import net.seldetia.trapped.Registry.BlockEntityRegistry;
import net.seldetia.trapped.Registry.BlockRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class ClientModelTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final RandomSource RANDOM = RandomSource.create();
    private static final BakedQuad PLAIN = quad(-1);
    /**
     * TINTED has tint index 0, so the stone colour handler applies to it, while PLAIN's -1 means
     * untinted; the copy test tells the retinted quad from the passed-through one by these
     * indices.
     */
    private static final BakedQuad TINTED = quad(0);
    private final ClientLevel level = new ClientLevel();

    // Stone's model here: cutout, with a plain and a tinted half-transparent white quad on each side.
    private static final BakedModel STONE = new BakedModel() {
        @Override
        public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand) {
            // The null side, for unculled quads, gets only PLAIN, so the copy test's last
            // assertion can show which variant passes the copied model's unculled quads through.
            return side == null ? List.of(PLAIN) : List.of(PLAIN, TINTED);
        }

        @Override
        public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data) {
            return ChunkRenderTypeSet.of(RenderType.cutout());
        }
    };

    /**
     * Builds a quad in the block vertex format of 8 ints per vertex, where index 3 of each vertex
     * is the packed colour; each colour is set to 0x7FFFFFFF and every other int stays 0, which
     * the retint check relies on.
     */
    private static BakedQuad quad(int tintIndex) {
        int[] vertices = new int[32];
        for (int vertex = 0; vertex < 4; vertex++) {
            vertices[vertex * 8 + 3] = 0x7FFFFFFF;
        }
        return new BakedQuad(vertices, tintIndex, Direction.UP, null, true);
    }

    private static BlockModelShaper shaper() {
        return Minecraft.getInstance().getBlockRenderer().getBlockModelShaper();
    }

    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
        // Makes the shaper return STONE for stone's default state, so copying stone draws these
        // known quads.
        shaper().models.put(BlockModelShaper.stateToModelLocation(Blocks.STONE.defaultBlockState()), STONE);
        // Colours tinted stone quads 0xFF00FF; applied to the white vertex colour this keeps red
        // and blue full, zeroes green and keeps alpha 0x7F, giving the 0x7FFF00FF the copy test
        // expects.
        Minecraft.getInstance().getBlockColors().register((state, level, pos, tintIndex) -> 0xFF00FF, Blocks.STONE);
    }

    static Stream<DeferredBlock<?>> copycats() {
        return Stream.of(BlockRegistry.COPYCAT_SPIKE, BlockRegistry.UNSTABLE_COPYCAT);
    }

    @Test
    void clientStartWrapsEveryCopycatVariant() {
        // Groups every baked model by class; 12 spike models match its 6 facings times 2 powered
        // values.
        Map<Class<?>, Long> wrapped = shaper().models.values().stream().collect(Collectors.groupingBy(Object::getClass, Collectors.counting()));
        assertEquals(12, wrapped.get(CopycatSpikeModel.class));
        assertEquals(60, wrapped.get(UnstableCopycatModel.class));
    }

    @ParameterizedTest
    @MethodSource("copycats")
    void copycatDrawsTheCopiedBlockRetintedOrElseItsOwn(DeferredBlock<?> block) {
        level.setBlock(POS, block.get().defaultBlockState(), 3);
        BlockState state = level.getBlockState(POS);
        BakedModel model = shaper().getBlockModel(state);
        // Before any copy the block entity's model data has no copied state, so the model draws
        // its own sprite in the solid layer and the helper returns null for that missing state.
        ModelData own = model.getModelData(level, POS, state, ModelData.EMPTY);
        assertEquals("trapped:block/" + (block == BlockRegistry.COPYCAT_SPIKE ? "copycat_spike" : "unstable_copycat"),
                model.getQuads(state, Direction.UP, RANDOM, own, null).get(0).getSprite().toString());
        assertEquals(ChunkRenderTypeSet.of(RenderType.solid()), model.getRenderTypes(state, RANDOM, own));
        assertNull(CopycatModelHelper.getCopiedQuads(own.get(ICopycatModel.COPIED_STATE), Direction.UP, RANDOM, own));

        ((ICopycatBlockEntity) level.getBlockEntity(POS)).setCopiedState(Blocks.STONE.defaultBlockState());
        // Model data must be fetched again after copying, as the earlier data still holds no copy.
        ModelData data = model.getModelData(level, POS, state, ModelData.EMPTY);
        assertEquals(ChunkRenderTypeSet.of(RenderType.cutout()), model.getRenderTypes(state, RANDOM, data));
        for (Direction side : Direction.values()) {
            List<BakedQuad> quads = model.getQuads(state, side, RANDOM, data, null);
            // Untinted quads pass through as the same instance; the tinted one becomes a new quad
            // with tint index -1 whose colour ints hold the baked 0xFF00FF tint and whose other
            // ints stay 0.
            assertSame(PLAIN, quads.get(0));
            assertEquals(-1, quads.get(1).getTintIndex());
            assertTrue(Arrays.stream(quads.get(1).getVertices()).allMatch(value -> value == 0 || value == 0x7FFF00FF));
        }
        // For unculled quads the spike draws none of the copied model's, while the unstable
        // copycat passes STONE's single PLAIN through.
        assertEquals(block == BlockRegistry.COPYCAT_SPIKE ? List.of() : List.of(PLAIN), model.getQuads(state, null, RANDOM, data, null));

        // CopycatModelHelper must agree with the model on copied state, tint colours, render types
        // and retinted vertices.
        ModelData helperData = CopycatModelHelper.getModelData(level, POS, ModelData.EMPTY);
        assertSame(data.get(ICopycatModel.COPIED_STATE), helperData.get(ICopycatModel.COPIED_STATE));
        assertArrayEquals(data.get(ICopycatModel.TINT_COLORS), helperData.get(ICopycatModel.TINT_COLORS));
        assertEquals(model.getRenderTypes(state, RANDOM, data), CopycatModelHelper.getRenderTypes(model, state, RANDOM, data));
        assertArrayEquals(model.getQuads(state, Direction.UP, RANDOM, data, null).get(1).getVertices(),
                CopycatModelHelper.getCopiedQuads(Blocks.STONE.defaultBlockState(), Direction.UP, RANDOM, data).get(1).getVertices());
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendererMirrorsTheBreakStageAsTheCrackOverlay() {
        // The renderer reads the shared Minecraft level, so the test level is installed there
        // first.
        Minecraft.getInstance().level = level;
        // A live view of the renderer's destroying-blocks map; renderAt copies it after each
        // render so later renders cannot change earlier results.
        Map<Integer, LevelRenderer.Progress> shown = Minecraft.getInstance().levelRenderer.destroyingBlocks;
        BlockEntityRenderer<UnstableCopycatBlockEntity> renderer = ((BlockEntityRendererProvider<UnstableCopycatBlockEntity>)
                Launcher.RENDERERS.get(BlockEntityRegistry.UNSTABLE_COPYCAT_BE.get())).create(new BlockEntityRendererProvider.Context());
        Function<Integer, Map<Integer, LevelRenderer.Progress>> renderAt = stage -> {
            level.setBlock(POS, BlockRegistry.UNSTABLE_COPYCAT.get().defaultBlockState().setValue(UnstableCopycatBlock.BREAK_STAGE, stage), 3);
            renderer.render((UnstableCopycatBlockEntity) level.getBlockEntity(POS), 0, new PoseStack(), null, 0, 0);
            return Map.copyOf(shown);
        };
        // The overlay is keyed by the position's hash and its progress is the break stage minus
        // one: stage 3 shows 2, stage 9 shows 8, and stage 0 shows no entry.
        assertEquals(Map.of(POS.hashCode(), new LevelRenderer.Progress(POS, 2)), renderAt.apply(3));
        assertEquals(Map.of(), renderAt.apply(0));
        assertEquals(Map.of(POS.hashCode(), new LevelRenderer.Progress(POS, 8)), renderAt.apply(9));
        // Rendering a block entity whose block was removed must clear its overlay entry rather
        // than leave a stale crack.
        UnstableCopycatBlockEntity gone = (UnstableCopycatBlockEntity) level.getBlockEntity(POS);
        level.removeBlock(POS, false);
        renderer.render(gone, 0, new PoseStack(), null, 0, 0);
        assertTrue(shown.isEmpty());
    }
}
