/*
 * Generates block tags for the five trap blocks under the "trapped" mod id. Every block is tagged
 * as mineable with a pickaxe, and each one also joins exactly one tool-tier tag.
 */
package net.seldetia.trapped.Datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.seldetia.trapped.Registry.BlockRegistry;

public class TrappedBlockTagProvider extends BlockTagsProvider {
    public TrappedBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "trapped", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(BlockRegistry.COPYCAT_SPIKE.get())
                .add(BlockRegistry.UNSTABLE_COPYCAT.get())
                .add(BlockRegistry.SAW.get())
                .add(BlockRegistry.BARBED_WIRE.get())
                .add(BlockRegistry.RAZOR_WIRE.get())
        ;

        // The two copycat blocks need at least a stone tool.
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(BlockRegistry.COPYCAT_SPIKE.get())
                .add(BlockRegistry.UNSTABLE_COPYCAT.get())
        ;

        // The saw and both wire blocks need at least an iron tool. A block left out of every tier
        // tag gets no tier requirement from these tags.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(BlockRegistry.SAW.get())
                .add(BlockRegistry.BARBED_WIRE.get())
                .add(BlockRegistry.RAZOR_WIRE.get())
        ;

    }
}
