// Stands in for the game's LivingEntity: health, the last damage taken, and the held stack.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * hurt always takes the full amount and returns true, while the game's applies armour and
 * invulnerability time.
 */
public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private DamageSource lastDamageSource;
    private ItemStack mainHandItem;

    protected LivingEntity(Level level, float width, float height) { super(level, width, height); }

    public float getHealth() { return health; }

    public DamageSource getLastDamageSource() { return lastDamageSource; }

    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        lastDamageSource = source;
        return true;
    }

    public ItemStack getItemInHand(InteractionHand hand) { return mainHandItem; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHandItem = stack; }
}
