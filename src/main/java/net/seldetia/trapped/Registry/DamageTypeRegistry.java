/*
 * Names the data-driven spike damage type by its key and builds damage sources of that type from a
 * level's registries.
 */
package net.seldetia.trapped.Registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class DamageTypeRegistry {
    public static final ResourceKey<DamageType> SPIKE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("trapped", "spike")
    );

    public static DamageSource spikeDamageSource(Level level) {
        // Looks the key up in the level's damage-type registry and throws if no type named
        // trapped:spike is loaded; the source carries no attacking or direct entity.
        return new DamageSource(level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(SPIKE));
    }
}
