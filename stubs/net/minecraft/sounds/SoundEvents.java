// Stands in for the game's SoundEvents: the ones the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent POINTED_DRIPSTONE_LAND = sound("block.pointed_dripstone.land");
    public static final SoundEvent POINTED_DRIPSTONE_FALL = sound("block.pointed_dripstone.fall");
    public static final SoundEvent POINTED_DRIPSTONE_HIT = sound("block.pointed_dripstone.hit");

    private static SoundEvent sound(String path) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
