// Stands in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends LivingEntity {
    private final boolean creative;

    public Player(Level level, boolean creative) {
        super(level, 0.6F, 1.8F);
        this.creative = creative;
    }

    public boolean isCreative() { return creative; }

    // The host's part: the player uses the stack in its main hand on the block at pos, as the game's use packet does.
    public ItemInteractionResult useItemOn(BlockPos pos) {
        return level().getBlockState(pos).useItemOn(getItemInHand(InteractionHand.MAIN_HAND), level(), this, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }
}
