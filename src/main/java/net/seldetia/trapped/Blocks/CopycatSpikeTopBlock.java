/*
 * Defines a block that sits above a copycat spike base. Entities pass through it, living ones take
 * spike damage every 20 of their own ticks, and mining it never progresses. On the server, if it
 * is removed or replaced while the spike block directly below reports POWERED, it writes its own
 * state back, so it stays in place while the base is powered.
 */
package net.seldetia.trapped.Blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.seldetia.trapped.Registry.BlockRegistry;
import net.seldetia.trapped.Registry.DamageTypeRegistry;

/**
 * Companion block placed above a CopycatSpikeBlock.
 * <p>
 * It has no outline or collision shape, so entities pass through it, and it
 * damages living entities standing inside it at a fixed interval.
 */
public class CopycatSpikeTopBlock extends Block {

    /**
     * The codec ignores the decoded properties and always builds a fresh instance, because the
     * constructor fixes every property.
     */
    public static final MapCodec<CopycatSpikeTopBlock> CODEC = simpleCodec(p -> new CopycatSpikeTopBlock());

    /**
     * Damage cadence in entity ticks: an entity is hit only when its own tickCount is a multiple
     * of 20, e.g. at 40 and 60 but not at 41 to 59.
     */
    private static final int DAMAGE_INTERVAL_TICKS = 20;
    /**
     * Each hit deals 6.0 health points, which is three hearts.
     */
    private static final float DAMAGE_AMOUNT = 6.0f;

    public CopycatSpikeTopBlock() {
        // noCollission together with the empty shapes below lets entities overlap the block, so
        // entityInside fires. PushReaction.BLOCK stops pistons from moving it.
        super(Properties.of()
                .mapColor(MapColor.STONE)
                .strength(-1.0f, Float.MAX_VALUE) // Unbreakable by default
                .sound(SoundType.STONE)
                .noOcclusion()
                .isViewBlocking((s, g, p) -> false)
                .isSuffocating((s, g, p) -> false)
                .isRedstoneConductor((s, g, p) -> false)
                .pushReaction(PushReaction.BLOCK)
                .noCollission());
    }

    @Override
    public MapCodec<CopycatSpikeTopBlock> codec() {
        return CODEC;
    }

    // --- Rendering and shapes ---

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty outline shape means the crosshair cannot target the block.
        return Shapes.empty();
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    // --- Unbreakable ---

    @Override
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Zero progress per tick means mining never advances, which backs up the -1 hardness.
        return 0.0f;
    }

    // --- Damage dealing ---

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Damage is applied only on the server.
        if (level.isClientSide) return;
        if (!(entity instanceof LivingEntity living)) return;
        if (living.tickCount % DAMAGE_INTERVAL_TICKS != 0) return;
        living.hurt(DamageTypeRegistry.spikeDamageSource(level), DAMAGE_AMOUNT);
    }

    // --- Placeholder cleanup ---

    /**
     * While the spike base below is powered, this block puts itself back
     * instead of being removed.
     */
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a real replacement by a different block on the server is checked; a state change
        // within this same block goes straight to super.
        if (!level.isClientSide && !newState.is(this)) {
            BlockPos basePos = pos.below();
            BlockState baseState = level.getBlockState(basePos);
            // The block type is checked before getValue, since reading POWERED from a state that
            // lacks the property would throw.
            if (baseState.is(BlockRegistry.COPYCAT_SPIKE.get()) && baseState.getValue(CopycatSpikeBlock.POWERED)) {
                // Base is powered - restore this block.
                level.setBlock(pos, state, Block.UPDATE_ALL);
                // Returning here skips super.onRemove, so the usual removal steps are not run for
                // the restored block.
                return;
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
