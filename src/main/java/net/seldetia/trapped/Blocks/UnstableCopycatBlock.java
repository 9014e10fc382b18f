/*
 * Implements a block that takes on another full block's appearance, with its block entity storing
 * the copied state. A right click with a full block item sets that state once and consumes one
 * item outside creative mode. Clicking again with the same block cycles the entity's axis and
 * moves FACING through a fixed six-direction order, which selects a different baked model variant.
 * When another block replaces it, it drops one item of the copied block. A server-only ticker
 * hands each tick to the block entity.
 */
package net.seldetia.trapped.Blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;
import net.seldetia.trapped.Registry.BlockEntityRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * An unstable copycat block implemented as a BaseEntityBlock so the BlockEntity
 * carries the copied blockstate.
 */
public class UnstableCopycatBlock extends BaseEntityBlock {

    /**
     * The codec ignores the decoded properties and always builds a new instance.
     */
    public static final MapCodec<UnstableCopycatBlock> CODEC = simpleCodec(p -> new UnstableCopycatBlock());

    /**
     * There are ten stages, 0 to 9. With the six FACING values this gives 60 state and model
     * variants.
     */
    public static final IntegerProperty BREAK_STAGE = IntegerProperty.create("break_stage", 0, 9);
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    /**
     * This is the order used to rotate FACING: UP, DOWN, NORTH, SOUTH, EAST, WEST, then back to
     * UP.
     */
    private static final Direction[] DIRECTION_CYCLE = {
            Direction.UP, Direction.DOWN, Direction.NORTH,
            Direction.SOUTH, Direction.EAST, Direction.WEST
    };

    /**
     * Finds current in the cycle and returns the entry after it, wrapping with modulo; e.g. WEST
     * at index 5 gives (5+1)%6 = 0, which is UP. All six directions are listed, so the UP fallback
     * is reached only when current matches none, such as null.
     */
    private Direction getNextDirection(Direction current) {
        for (int i = 0; i < DIRECTION_CYCLE.length; i++) {
            if (DIRECTION_CYCLE[i] == current) {
                return DIRECTION_CYCLE[(i + 1) % DIRECTION_CYCLE.length];
            }
        }
        return Direction.UP;
    }

    public UnstableCopycatBlock() {
        // Hardness is 3.5 and blast resistance 6.0. Drops need the correct tool, and pistons
        // cannot push the block.
        super(Properties.of()
                .mapColor(MapColor.STONE)
                .strength(3.5f, 6.0f)
                .requiresCorrectToolForDrops()
                .sound(SoundType.STONE)
                .noOcclusion()
                .pushReaction(PushReaction.BLOCK));
        // New blocks start at break stage 0, facing UP.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(BREAK_STAGE, 0)
                .setValue(FACING, Direction.UP));
    }

    @Override
    public MapCodec<UnstableCopycatBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BREAK_STAGE, FACING);
    }

    // MODEL render shape so the block's baked model is rendered.
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Returns true if the block's default collision shape is a full cube.
     * Shulker boxes and chorus flowers are never treated as full blocks.
     */
    private boolean isFullBlock(Block block, Level level, BlockPos pos) {
        if (block instanceof ShulkerBoxBlock) return false;
        if (block instanceof ChorusFlowerBlock) return false;
        // Uses the block's default state rather than the state it would be placed with, and
        // evaluates its collision shape at this block's position.
        var state = block.defaultBlockState();
        return Block.isShapeFullBlock(state.getCollisionShape(level, pos));
    }

    // Right click with a full block to set texture.
    // Right click with the same texture in hand to cycle block models.
    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                            BlockPos pos, Player player, InteractionHand hand,
                                            BlockHitResult hit) {
        // Only block items can set or cycle the texture. Anything else, or a missing or different
        // block entity, falls back to the default interaction.
        if (!(stack.getItem() instanceof BlockItem blockItem)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (!(level.getBlockEntity(pos) instanceof UnstableCopycatBlockEntity be)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        boolean hasTexture = be.hasCopiedState();
        // Compares Block types only, so any state of the same block in hand counts as a match.
        boolean holdingSameBlock = hasTexture && be.getCopiedState().getBlock() == blockItem.getBlock();

        if (holdingSameBlock) {
            // Same texture - cycle model and block model direction, no texture consumed
            be.cycleAxis();
            // Marks the block entity dirty so the cycled axis is saved. This branch has no side
            // check, so it runs on both client and server.
            be.setChanged();
            Direction next = getNextDirection(state.getValue(FACING));
            // Writes the next FACING (e.g. NORTH becomes SOUTH), then sends an update from the old
            // state to the new one so the model is re-rendered.
            level.setBlock(pos, state.setValue(FACING, next), Block.UPDATE_ALL);
            level.sendBlockUpdated(pos, state, state.setValue(FACING, next), Block.UPDATE_ALL);
            return ItemInteractionResult.SUCCESS;
        }

        if (hasTexture) {
            // Different block in hand - fall through to default interaction
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // No texture yet - only accept full blocks
        if (!isFullBlock(blockItem.getBlock(), level, pos)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The copied state and item consumption are handled only on the server. The client still
        // returns SUCCESS, so the hand swing plays.
        if (!level.isClientSide) {
            // Stores the block's default state, so any properties of the held block are not
            // carried over.
            be.setCopiedState(blockItem.getBlock().defaultBlockState());
            be.setChanged();
            // Old and new state are the same here; the call only sends the changed block entity
            // data out so clients see the new texture.
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
            if (!player.isCreative()) {
                stack.shrink(1);
            }
        }
        return ItemInteractionResult.SUCCESS;
    }

    // Drop the copied block on actual block removal
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Clear break progress indicator
        if (level.isClientSide) {
            // On the client this clears any crack overlay keyed by pos.hashCode(); a progress
            // value of -1 removes it.
            Minecraft.getInstance().levelRenderer.destroyBlockProgress(pos.hashCode(), pos, -1);
        }

        // A state change within this block, such as a new BREAK_STAGE or FACING, is not a removal
        // and drops nothing.
        if (!level.isClientSide && !newState.is(this)) {
            // The block entity is read before super.onRemove runs, since super removes it when the
            // block changes.
            if (level.getBlockEntity(pos) instanceof UnstableCopycatBlockEntity be && be.hasCopiedState()) {
                ItemStack drop = new ItemStack(be.getCopiedState().getBlock());
                // One item of the copied block is dropped, matching the single item taken when the
                // texture was set.
                popResource(level, pos, drop);
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed block gets a block entity to hold its copied state.
        return new UnstableCopycatBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client, so block entity ticking happens only on the server.
        if (level.isClientSide) return null;
        // createTickerHelper returns null when type is not the unstable copycat type, so only that
        // block entity type is ticked.
        return createTickerHelper(type, BlockEntityRegistry.UNSTABLE_COPYCAT_BE.get(),
                (lvl, pos, st, be) -> UnstableCopycatBlockEntity.tick(lvl, pos, st, be));
    }
}
