/*
 * Draws no geometry of its own. On each frame it mirrors the block's BREAK_STAGE property into the
 * level renderer's block-cracking overlay, keyed by the position's hash code. Stage 0 clears the
 * overlay, and stage n shows crack progress n - 1.
 */
package net.seldetia.trapped.Client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;
import net.seldetia.trapped.Blocks.UnstableCopycatBlock;

public class UnstableCopycatRenderer implements BlockEntityRenderer<UnstableCopycatBlockEntity> {
    public UnstableCopycatRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(UnstableCopycatBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockPos pos = be.getBlockPos();
        Level level = Minecraft.getInstance().level;

        // If the level no longer holds this block entity type at the position, the overlay is
        // removed so that no stale crack remains.
        if (!(level.getBlockEntity(pos) instanceof UnstableCopycatBlockEntity)) {
            Minecraft.getInstance().levelRenderer.destroyBlockProgress(pos.hashCode(), pos, -1);
            return;
        }

        BlockState state = be.getBlockState();
        int stage = state.getValue(UnstableCopycatBlock.BREAK_STAGE);
        // Using pos.hashCode() as the breaker id keeps one overlay per position, so each call
        // replaces the previous stage rather than adding another.
        int id = pos.hashCode();

        if (stage == 0) {
            Minecraft.getInstance().levelRenderer.destroyBlockProgress(id, pos, -1);
        } else {
            Minecraft.getInstance().levelRenderer.destroyBlockProgress(id, pos, stage - 1);
        }
    }
}
