/*
 * Exercises the server-side copy rules shared by the copycat spike and the unstable copycat: what
 * can be copied and at what cost, how reusing the same block turns it, when the copied block
 * drops, and that saving, reloading and the client update packet keep the copy. Most tests run
 * once per variant through the copycats source, each on a fresh ServerLevel with the block at POS.
 * The place, use and drops helpers place the block, right-click it with a stack as a survival or
 * creative player, and gather the items dropped around it.
 */
package net.seldetia.trapped;

import static net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
import static net.minecraft.world.ItemInteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.seldetia.trapped.BlockEntities.CopycatBlockEntityHelper;
import net.seldetia.trapped.BlockEntities.ICopycatBlockEntity;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;
import net.seldetia.trapped.Blocks.CopycatBlockHelper;
import net.seldetia.trapped.Blocks.UnstableCopycatBlock;
import net.seldetia.trapped.Registry.BlockRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class CopycatTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
    }

    static Stream<DeferredBlock<?>> copycats() {
        return Stream.of(BlockRegistry.COPYCAT_SPIKE, BlockRegistry.UNSTABLE_COPYCAT);
    }

    /**
     * The cast fails if a variant's block entity does not implement ICopycatBlockEntity.
     */
    private ICopycatBlockEntity place(DeferredBlock<?> block) {
        level.setBlock(POS, block.get().defaultBlockState(), 3);
        return (ICopycatBlockEntity) level.getBlockEntity(POS);
    }

    /**
     * A new Player is made for each use, so nothing carries between clicks except what the stack
     * and the level hold.
     */
    private ItemInteractionResult use(boolean creative, ItemStack stack) {
        Player player = new Player(level, creative);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.useItemOn(POS);
    }

    /**
     * Gathers item entities within one block of POS in every direction as their items, so an empty
     * list means nothing dropped.
     */
    private List<Item> drops() {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(1)).stream().map(drop -> drop.getItem().getItem()).toList();
    }

    @ParameterizedTest
    @MethodSource("copycats")
    void fullBlockIsCopiedForOneItemAndFreeInCreative(DeferredBlock<?> block) {
        ICopycatBlockEntity be = place(block);
        // Two stones: the survival copy takes one, leaving 1, and the creative copy from the same
        // stack still leaves 1, so creative pays nothing.
        ItemStack stones = new ItemStack(Blocks.STONE, 2);
        assertEquals(SUCCESS, use(false, stones));
        assertSame(Blocks.STONE.defaultBlockState(), be.getCopiedState());
        assertEquals(1, stones.getCount());
        // Removing and placing again gives a fresh block entity with no copy, so the creative use
        // is a first copy and not a re-use of stone.
        level.removeBlock(POS, false);
        be = place(block);
        assertEquals(SUCCESS, use(true, stones));
        assertSame(Blocks.STONE.defaultBlockState(), be.getCopiedState());
        assertEquals(1, stones.getCount());
    }

    @ParameterizedTest
    @MethodSource("copycats")
    void partialBlocksAndPlainItemsPassToTheDefaultInteraction(DeferredBlock<?> block) {
        ICopycatBlockEntity be = place(block);
        // Torch, shulker box and chorus flower must fail the full-block check and a bare Item has
        // no block at all; each must pass to the default interaction without being consumed.
        for (ItemLike item : List.of(Blocks.TORCH, Blocks.SHULKER_BOX, Blocks.CHORUS_FLOWER, new Item(new Item.Properties()))) {
            ItemStack stack = new ItemStack(item);
            assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(false, stack));
            assertEquals(1, stack.getCount());
        }
        assertFalse(be.hasCopiedState());
    }

    @ParameterizedTest
    @MethodSource("copycats")
    void sameBlockTurnsFacingAndAxisForFreeAndAnotherBlockPasses(DeferredBlock<?> block) {
        ICopycatBlockEntity be = place(block);
        // Two logs: the first use copies oak log and costs one, so the six re-uses after it must
        // cost nothing to leave 1.
        ItemStack logs = new ItemStack(Blocks.OAK_LOG, 2);
        use(false, logs);
        List<Direction> facings = new ArrayList<>();
        List<Direction.Axis> axes = new ArrayList<>();
        // Each re-use of the copied block turns the copycat's facing and the copied log's axis
        // together; six uses walk facing DOWN, NORTH, SOUTH, EAST, WEST, UP and axis X, Z, Y
        // twice, ending back at Y, the oak log's default.
        for (int i = 0; i < 6; i++) {
            assertEquals(SUCCESS, use(false, logs));
            facings.add(level.getBlockState(POS).getValue(BlockStateProperties.FACING));
            axes.add(be.getCopiedState().getValue(BlockStateProperties.AXIS));
        }
        assertEquals(List.of(Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST, Direction.UP), facings);
        assertEquals(List.of(Direction.Axis.X, Direction.Axis.Z, Direction.Axis.Y, Direction.Axis.X, Direction.Axis.Z, Direction.Axis.Y), axes);
        assertEquals(1, logs.getCount());
        // A different full block is not copied over an existing copy; the use passes and the oak
        // log stays.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(false, new ItemStack(Blocks.STONE)));
        assertSame(Blocks.OAK_LOG, be.getCopiedState().getBlock());
    }

    @ParameterizedTest
    @MethodSource("copycats")
    void replacingDropsTheCopiedBlockButAStateChangeDoesNot(DeferredBlock<?> block) {
        place(block);
        use(false, new ItemStack(Blocks.STONE));
        // Changes facing, then POWERED on the spike or BREAK_STAGE on the unstable copycat,
        // whichever its state has; no change to the same block may drop the copied stone.
        BlockState turned = level.getBlockState(POS).setValue(BlockStateProperties.FACING, Direction.DOWN);
        level.setBlock(POS, turned, 3);
        level.setBlock(POS, turned.hasProperty(BlockStateProperties.POWERED)
                ? turned.setValue(BlockStateProperties.POWERED, true) : turned.setValue(UnstableCopycatBlock.BREAK_STAGE, 3), 3);
        assertEquals(List.of(), drops());
        // Replacing the block with another one drops the copied block as one stone item.
        level.setBlock(POS, Blocks.TORCH.defaultBlockState(), 3);
        assertEquals(List.of(Blocks.STONE.asItem()), drops());
    }

    @ParameterizedTest
    @MethodSource("copycats")
    void savingAndTheUpdatePacketKeepTheCopyAndItsAxis(DeferredBlock<?> block) {
        place(block);
        ItemStack logs = new ItemStack(Blocks.OAK_LOG, 2);
        use(false, logs);
        use(false, logs);
        // Copying twice from logs leaves the copy on axis X rather than the default, and every
        // round trip must keep that exact state instance.
        BlockEntity be = level.getBlockEntity(POS);
        BlockState copied = ((ICopycatBlockEntity) be).getCopiedState();
        // The saved tag loaded into a block entity in another level must restore the identical
        // copied state.
        ServerLevel reloaded = new ServerLevel();
        reloaded.setBlock(POS, be.getBlockState(), 3);
        reloaded.getBlockEntity(POS).loadWithComponents(be.saveWithoutMetadata(level.registryAccess()), reloaded.registryAccess());
        assertSame(copied, ((ICopycatBlockEntity) reloaded.getBlockEntity(POS)).getCopiedState());
        // The update packet, applied to a client level holding the same block state, must give the
        // client the same copy.
        ClientLevel client = new ClientLevel();
        client.setBlock(POS, be.getBlockState(), 3);
        ((ClientboundBlockEntityDataPacket) be.getUpdatePacket()).applyTo(client);
        assertSame(copied, ((ICopycatBlockEntity) client.getBlockEntity(POS)).getCopiedState());
    }

    @Test
    void unstableBlockKeepsItsBreakProgressWhenSaved() {
        // A survival player standing at y 65 on top of the unstable copycat; after five level
        // ticks the saved break_tick is 5, and it must survive saving and loading into a new block
        // entity.
        place(BlockRegistry.UNSTABLE_COPYCAT);
        Player player = new Player(level, false);
        player.setPos(0.5, 65, 0.5);
        level.addFreshEntity(player);
        for (int tick = 0; tick < 5; tick++) {
            level.tick();
        }
        UnstableCopycatBlockEntity reloaded = new UnstableCopycatBlockEntity(POS, level.getBlockState(POS));
        reloaded.loadWithComponents(level.getBlockEntity(POS).saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(5, reloaded.saveWithoutMetadata(level.registryAccess()).getInt("break_tick"));
    }

    @Test
    void helpersApplyTheSameRules() {
        // The static helpers are checked directly: the same three partial blocks fail both
        // isFullBlock and tryCopyState, and a failed try leaves no copy.
        ICopycatBlockEntity be = place(BlockRegistry.UNSTABLE_COPYCAT);
        for (Block rejected : List.of(Blocks.TORCH, Blocks.SHULKER_BOX, Blocks.CHORUS_FLOWER)) {
            assertFalse(CopycatBlockHelper.isFullBlock(rejected, level, POS));
            assertFalse(CopycatBlockHelper.tryCopyState(be, rejected, level, POS));
        }
        assertFalse(be.hasCopiedState());
        // An accepted try stores the block's default state, so the oak log keeps its default axis.
        assertTrue(CopycatBlockHelper.tryCopyState(be, Blocks.OAK_LOG, level, POS));
        assertSame(Blocks.OAK_LOG.defaultBlockState(), be.getCopiedState());
        BlockState log = Blocks.OAK_LOG.defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.Z);
        CompoundTag tag = new CompoundTag();
        // A saved state loads back as the identical instance, and an empty tag loads as air.
        CopycatBlockEntityHelper.save(tag, log);
        assertSame(log, CopycatBlockEntityHelper.load(tag));
        assertTrue(CopycatBlockEntityHelper.load(new CompoundTag()).isAir());
    }
}
