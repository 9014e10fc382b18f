// Stands in for the game's DamageType, as read from data.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
