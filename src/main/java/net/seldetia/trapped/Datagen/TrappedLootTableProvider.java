/*
 * Generates loot tables in which each of the five trap blocks drops itself as an item.
 */
package net.seldetia.trapped.Datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.seldetia.trapped.Registry.BlockRegistry;

public class TrappedLootTableProvider extends BlockLootSubProvider {

    public TrappedLootTableProvider(HolderLookup.Provider provider) {
        // No items are listed as explosion resistant, and all feature flags are enabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), provider);
    }

    @Override
    protected void generate() {
        this.dropSelf(BlockRegistry.COPYCAT_SPIKE.get());
        this.dropSelf(BlockRegistry.UNSTABLE_COPYCAT.get());
        this.dropSelf(BlockRegistry.SAW.get());
        this.dropSelf(BlockRegistry.BARBED_WIRE.get());
        this.dropSelf(BlockRegistry.RAZOR_WIRE.get());
    }

    /**
     * The base provider checks this list against the tables built in generate, so it must name
     * exactly the blocks given a dropSelf call there, or data generation fails.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        return List.of(
                BlockRegistry.COPYCAT_SPIKE.get(),
                BlockRegistry.UNSTABLE_COPYCAT.get(),
                BlockRegistry.SAW.get(),
                BlockRegistry.BARBED_WIRE.get(),
                BlockRegistry.RAZOR_WIRE.get()
                );
    }
}
