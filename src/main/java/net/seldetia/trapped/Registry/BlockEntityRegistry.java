/*
 * Registers the mod's block entity types in a deferred register under the "trapped" namespace,
 * each tied to exactly one block from BlockRegistry. The suppliers run only when the game fires
 * registration for this register, which happens after blocks are registered. That order is what
 * lets the BlockRegistry .get() calls inside them resolve instead of failing on an unbound holder.
 */
package net.seldetia.trapped.Registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.seldetia.trapped.BlockEntities.CopycatSpikeBlockEntity;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;

public class BlockEntityRegistry {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "trapped");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CopycatSpikeBlockEntity>> COPYCAT_SPIKE_BE =
            BLOCK_ENTITIES.register("copycat_spike", () ->
                    BlockEntityType.Builder.of(CopycatSpikeBlockEntity::new, BlockRegistry.COPYCAT_SPIKE.get()).build(null)
            );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<UnstableCopycatBlockEntity>> UNSTABLE_COPYCAT_BE =
            BLOCK_ENTITIES.register("unstable_copycat", () ->
                    BlockEntityType.Builder.of(UnstableCopycatBlockEntity::new, BlockRegistry.UNSTABLE_COPYCAT.get()).build(null)
            );
}
