/*
 * Holds the spike block's disguise state and the index used to rotate it, and saves both to NBT.
 * CopycatSpikeBlock calls setCopiedState when a full block is first applied and cycleAxis on
 * repeat clicks with the same block. getUpdateTag reuses the saved NBT, so the client receives the
 * same fields that loadAdditional reads.
 */
package net.seldetia.trapped.BlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.seldetia.trapped.Registry.BlockEntityRegistry;

public class CopycatSpikeBlockEntity extends BlockEntity implements ICopycatBlockEntity {

    /**
     * Air means no disguise; hasCopiedState and the drop in CopycatSpikeBlock.onRemove both rely
     * on that.
     */
    private BlockState copiedState = Blocks.AIR.defaultBlockState();
    private int axisIndex = 0; // 0=Y, 1=X, 2=Z

    public CopycatSpikeBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityRegistry.COPYCAT_SPIKE_BE.get(), pos, blockState);
    }


    @Override
    public BlockState getCopiedState() {
        return copiedState;
    }

    @Override
    public void setCopiedState(BlockState state) {
        this.copiedState = state;
        // A new copy always restarts the rotation at index 0, so the next cycleAxis moves to X.
        this.axisIndex = 0; // reset when new texture is applied
    }

    /**
     * Only states with an AXIS property change; for any other state both fields stay as they are.
     * From index 0, calls step to X (1), then Z (2), then back to Y (0), overwriting whatever axis
     * the copied state had.
     */
    public void cycleAxis() {
        if (copiedState.hasProperty(BlockStateProperties.AXIS)) {
            axisIndex = (axisIndex + 1) % 3;
            Direction.Axis[] axes = { Direction.Axis.Y, Direction.Axis.X, Direction.Axis.Z };
            copiedState = copiedState.setValue(BlockStateProperties.AXIS, axes[axisIndex]);
        }
    }

    @Override
    public boolean hasCopiedState() {
        return !copiedState.isAir();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.put("copied_state", NbtUtils.writeBlockState(copiedState));
        tag.putInt("axis_index", axisIndex);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Without the key the field keeps its air default, so the entity reports no copy.
        if (tag.contains("copied_state")) {
            copiedState = NbtUtils.readBlockState(
                    BuiltInRegistries.BLOCK.asLookup(),
                    tag.getCompound("copied_state")
            );
        }
        // getInt yields 0 when the key is missing, so such saves start at the Y position of the
        // cycle.
        axisIndex = tag.getInt("axis_index");
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // Sending the full saved tag lets the client rebuild the copy and axis through
        // loadAdditional.
        return saveWithoutMetadata(provider);
    }


}
