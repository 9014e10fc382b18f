/*
 * Spike block whose redstone power controls a separate top block above it. A rising signal places
 * the top block into the air above, a falling one removes it, and either change plays a random
 * dripstone sound. Right-clicking with a full block copies that block's default state into the
 * CopycatSpikeBlockEntity as a disguise, and clicking again with the same block rotates both the
 * copied axis and FACING. Breaking the spike or replacing it with another block drops one item of
 * the copied block. Power handling runs only on the server and is recorded in POWERED, so
 * neighbour updates act only when the signal actually changes.
 */
package net.seldetia.trapped.Blocks;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.seldetia.trapped.BlockEntities.CopycatSpikeBlockEntity;
import net.seldetia.trapped.Registry.BlockRegistry;

import org.jetbrains.annotations.Nullable;

public class CopycatSpikeBlock extends BaseEntityBlock {
    /**
     * The codec always builds a fresh block with the fixed properties below, ignoring the
     * properties it is given.
     */
    public static final MapCodec<CopycatSpikeBlock> CODEC =simpleCodec(p->new CopycatSpikeBlock());

    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    /**
     * Rotation order used by getNextDirection: UP, DOWN, then the four horizontals, wrapping back
     * to UP.
     */
    private static final Direction[] DIRECTION_CYCLE = {
            Direction.UP,
            Direction.DOWN,
            Direction.NORTH,
            Direction.SOUTH,
            Direction.EAST,
            Direction.WEST
    };

    private static final List<SoundEvent> DRIPSTONE_SOUNDS = List.of(
            SoundEvents.POINTED_DRIPSTONE_LAND,
            SoundEvents.POINTED_DRIPSTONE_FALL,
            SoundEvents.POINTED_DRIPSTONE_HIT
    );

    /**
     * Picks one of the three sounds uniformly, with a pitch between 0.8 and 1.2; the null player
     * means no nearby player is excluded.
     */
    private void playRandomDripstoneSound(Level level, BlockPos pos) {
        SoundEvent sound = DRIPSTONE_SOUNDS.get(level.random.nextInt(DRIPSTONE_SOUNDS.size()));
        level.playSound(null, pos, sound, SoundSource.BLOCKS,
                1.0F, 0.8F + level.random.nextFloat() * 0.4F);
    }


    public CopycatSpikeBlock() {
        // The block doesn't occlude, block vision, suffocate or conduct redstone, and pistons
        // cannot push it.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.STONE)
                .strength(3.5F, 6.0F)
                .requiresCorrectToolForDrops()
                .sound(SoundType.STONE)
                .noOcclusion()
                .isViewBlocking((s, g, p) -> false)
                .isSuffocating((s, g, p) -> false)
                .isRedstoneConductor((s, g, p) -> false)
                .pushReaction(PushReaction.BLOCK)
        );
        // A newly placed spike faces UP and is unpowered; onPlace then checks for a signal that is
        // already present.
        registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.UP)
                .setValue(POWERED, false)
        );
    }

    @Override
    public MapCodec<CopycatSpikeBlock> codec() { return CODEC;}

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public boolean skipRendering(BlockState state, BlockState adjacentState, Direction direction) {
        // Faces touching another spike are culled, so neighbouring spikes render without inner
        // faces.
        return adjacentState.is(this);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos,
                                Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // Power changes are handled only on the server; UPDATE_ALL sends the resulting state to
        // clients.
        if (level.isClientSide) return;

        boolean wasPowered = state.getValue(POWERED);
        boolean isPowered  = level.hasNeighborSignal(pos);

        // Power state didn't change, nothing to do
        if (isPowered == wasPowered) return;

        // POWERED is stored before acting, so later neighbour updates with the same signal return
        // early instead of placing or removing again.
        level.setBlock(pos, state.setValue(POWERED, isPowered), Block.UPDATE_ALL);
        playRandomDripstoneSound(level, pos);

        if (isPowered) {
            tryPlaceTop(level, pos);
        } else {
            tryRemoveTop(level, pos);
        }
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos,
                        BlockState oldState, boolean movedByPiston) {
        if (level.isClientSide) return;

        // When the block is placed beside an active signal, no later change arrives, so the flip
        // to powered and the top placement have to happen here.
        if (level.hasNeighborSignal(pos)) {
            // Default state is powered=false; if it IS powered when placed, we flip it manually
            level.setBlock(pos, state.setValue(POWERED, true), Block.UPDATE_ALL);
            playRandomDripstoneSound(level, pos);
            tryPlaceTop(level, pos);
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops only when the block really goes away; a change to another spike state, such as
        // POWERED or FACING, keeps the copy.
        if (!level.isClientSide && !newState.is(this)) {
            if (level.getBlockEntity(pos) instanceof CopycatSpikeBlockEntity be && be.hasCopiedState()) {
                ItemStack drop = new ItemStack(be.getCopiedState().getBlock());
                popResource(level, pos, drop);
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    private void tryPlaceTop(Level level, BlockPos basePos) {
        BlockPos topPos = basePos.above();
        // Places only into air, so an existing block above is never overwritten.
        if (level.getBlockState(topPos).isAir()) {
            level.setBlock(topPos, BlockRegistry.COPYCAT_SPIKE_TOP.get().defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private void tryRemoveTop(Level level, BlockPos basePos) {
        BlockPos topPos = basePos.above();
        // Removes only the top block type, so losing power never deletes an unrelated block that
        // took its place.
        if (level.getBlockState(topPos).is(BlockRegistry.COPYCAT_SPIKE_TOP.get())) {
            level.removeBlock(topPos, false);
        }
    }

    /**
     * Same rule as CopycatBlockHelper.isFullBlock: the default state's collision shape must be a
     * full cube, and two block types are always refused.
     */
    private boolean isFullBlock(Block block, Level level, BlockPos pos) {
        // Blacklist check FIRST before anything else
        if (block instanceof ShulkerBoxBlock) return false;
        if (block instanceof ChorusFlowerBlock) return false;
        BlockState state = block.defaultBlockState();
        return Block.isShapeFullBlock(state.getCollisionShape(level, pos));
    }


    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hitResult) {
        // Non-block items fall through to the default interaction.
        if (!(stack.getItem() instanceof BlockItem blockItem)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        if (!(level.getBlockEntity(pos) instanceof CopycatSpikeBlockEntity be)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        boolean hasTexture = be.hasCopiedState();
        // Compares only the Block, so a held block counts as the same whatever state was copied.
        boolean holdingSameBlock = hasTexture && be.getCopiedState().getBlock() == blockItem.getBlock();

        // Same block in hand — cycle the copied axis and the facing
        if (holdingSameBlock) {
            // A repeat click rotates the copied axis, if the copy has one, and advances FACING in
            // the same step.
            be.cycleAxis();
            be.setChanged();

            // Apply FACING as well
            Direction next = getNextDirection(state.getValue(FACING));
            level.setBlock(pos, state.setValue(FACING, next), Block.UPDATE_ALL);
            // sendBlockUpdated makes the server send the entity's update tag, so clients redraw
            // with the rotated copy.
            level.sendBlockUpdated(pos, state, state.setValue(FACING, next), Block.UPDATE_ALL);

            return ItemInteractionResult.SUCCESS;
        }

        // Different block in hand and we already have a texture — let vanilla handle
        if (hasTexture) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // Not a full block — let vanilla handle it
        if (!isFullBlock(blockItem.getBlock(), level, pos)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // Full block, no texture — apply it
        if (!level.isClientSide) {
            be.setCopiedState(blockItem.getBlock().defaultBlockState());
            be.setChanged();
            // Old and new state are identical here; the call exists to push the entity data
            // carrying the new copy.
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);

            if (!player.isCreative()) {
                stack.shrink(1);
            }
        }
        return ItemInteractionResult.SUCCESS;
    }


    /**
     * Returns the entry after current, wrapping WEST back to UP; e.g. NORTH gives SOUTH. FACING
     * holds only these six values, so the UP fallback is not reached.
     */
    private Direction getNextDirection(Direction current) {
        for (int i = 0; i < DIRECTION_CYCLE.length; i++) {
            if (DIRECTION_CYCLE[i] == current) {
                return DIRECTION_CYCLE[(i + 1) % DIRECTION_CYCLE.length];
            }
        }
        return Direction.UP;
    }


    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every spike gets its own entity, which holds the copied state and axis index.
        return new CopycatSpikeBlockEntity(pos, state);
    }
}
