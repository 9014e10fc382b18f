/*
 * Holds the copied disguise state for the unstable block and drives its crumbling. While a player
 * stands on it, a server-side counter rises and is mirrored into the block's BREAK_STAGE property,
 * and at the limit the block is removed. With no player on top, the counter falls back by one per
 * tick. The counter and axis index are saved with the copied state, and the update tag reuses that
 * NBT for clients.
 */
package net.seldetia.trapped.BlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.seldetia.trapped.Blocks.UnstableCopycatBlock;
import net.seldetia.trapped.Registry.BlockEntityRegistry;

public class UnstableCopycatBlockEntity extends BlockEntity implements ICopycatBlockEntity {

    private BlockState copiedState = Blocks.AIR.defaultBlockState();

    public UnstableCopycatBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityRegistry.UNSTABLE_COPYCAT_BE.get(), pos, blockState);
    }

    @Override
    public BlockState getCopiedState() {
        return copiedState;
    }

    @Override
    public void setCopiedState(BlockState state) {
        this.copiedState = state;
    }

    @Override
    public boolean hasCopiedState() {
        return !copiedState.isAir();
    }

    /**
     * Ticks per visible stage; with 2, the counter reaches the removal threshold of 2 * 9 = 18
     * after 18 ticks of standing on the block.
     */
    private static final int TICKS_PER_STAGE = 2;
    /**
     * Not the stage itself but the raw tick count; the stage is derived from it on every tick.
     */
    private int breakTick = 0;

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        return saveWithoutMetadata(provider);
    }

    /**
     * setCopiedState here does not touch this index, so cycling continues from its previous value
     * after a new copy.
     */
    private int axisIndex = 0; // 0=Y, 1=X, 2=Z

    /**
     * Same Y, X, Z rotation as the spike entity; the null check also covers a state cleared
     * through setCopiedState(null).
     */
    public void cycleAxis() {
        if (copiedState != null && copiedState.hasProperty(BlockStateProperties.AXIS)) {
            axisIndex = (axisIndex + 1) % 3;
            Direction.Axis[] axes = { Direction.Axis.Y, Direction.Axis.X, Direction.Axis.Z };
            copiedState = copiedState.setValue(BlockStateProperties.AXIS, axes[axisIndex]);
        }
    }

    /**
     * Reads the stage from the block state rather than breakTick, so it reports the value tick
     * last wrote.
     */
    public int getBreakStage() {
        return getBlockState().getValue(UnstableCopycatBlock.BREAK_STAGE);
    }

    /**
     * Ticker body, run only on the server; the block state passed in is the one current at this
     * tick, and any stage change is written back through setBlock.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, UnstableCopycatBlockEntity be) {
        if (level.isClientSide) return;

        // The box is the block's cell grown by 0.1 on every side and moved up one block, giving Y
        // from 0.9 to 2.1 above the block's base. It therefore catches a player standing on the
        // top face, or slightly past its edges.
        boolean playerOnTop = !level.getEntitiesOfClass(Player.class,
                new AABB(pos).inflate(0.1)
                        .move(0, 1, 0)
                        .setMinY(pos.getY() + 0.9)
                        .setMaxY(pos.getY() + 2.1)
        ).isEmpty();

        if (playerOnTop) {
            be.breakTick++;
            // Stage is breakTick / 2, capped at 9; e.g. tick 7 gives stage 3, and tick 18 or later
            // gives 9.
            int stage = Math.min(be.breakTick / TICKS_PER_STAGE, 9);
            // Writing only on a change avoids a block update every tick.
            if (state.getValue(UnstableCopycatBlock.BREAK_STAGE) != stage) {
                level.setBlock(pos, state.setValue(UnstableCopycatBlock.BREAK_STAGE, stage), Block.UPDATE_ALL);
            }

            // Crack particles as BREAK_STAGE progresses
            if (be.breakTick % 10 == 0 && level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        new BlockParticleOption(ParticleTypes.BLOCK, state),
                        pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                        6, 0.3, 0.1, 0.3, 0.05
                );
            }

            // At 18 ticks the block bursts into 30 particles and is removed, which also removes
            // this entity.
            if (be.breakTick >= TICKS_PER_STAGE * 9) {
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(
                            new BlockParticleOption(ParticleTypes.BLOCK, state),
                            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                            30, 0.4, 0.4, 0.4, 0.1
                    );
                }
                level.removeBlock(pos, false);
            }
        } else {
            // Decay is gradual: a counter at 9 needs 9 ticks off the block to return to stage 0,
            // and stepping back on resumes from wherever it has fallen to.
            if (be.breakTick > 0) {
                be.breakTick--;
                int stage = be.breakTick <= 0 ? 0 : Math.min(be.breakTick / TICKS_PER_STAGE, 9);
                if (state.getValue(UnstableCopycatBlock.BREAK_STAGE) != stage) {
                    level.setBlock(pos, state.setValue(UnstableCopycatBlock.BREAK_STAGE, stage), Block.UPDATE_ALL);
                }
                if (be.breakTick <= 0) be.breakTick = 0;
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.put("copied_state", NbtUtils.writeBlockState(copiedState));
        // Saving the counter lets a half-cracked block resume at the same stage after a reload.
        tag.putInt("break_tick", breakTick);
        // The key here is "axisIndex", whereas the spike entity uses "axis_index"; loadAdditional
        // below reads this same name.
        tag.putInt("axisIndex", axisIndex);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        if (tag.contains("copied_state")) {
            copiedState = NbtUtils.readBlockState(BuiltInRegistries.BLOCK.asLookup(), tag.getCompound("copied_state"));
        }
        breakTick = tag.getInt("break_tick");
        axisIndex = tag.getInt("axisIndex");
    }


}
