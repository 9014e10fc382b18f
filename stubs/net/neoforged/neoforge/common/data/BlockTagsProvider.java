// Stands in for NeoForge's BlockTagsProvider: writes each tag as data/<ns>/tags/block/<path>.json listing block ids.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Block>, List<Block>> tags = new LinkedHashMap<>();

    /**
     * modId and existingFileHelper are ignored in this stub; NeoForge uses the mod id in the
     * provider's name and the helper to track and check tag files.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected IntrinsicTagAppender tag(TagKey<Block> tag) {
        return new IntrinsicTagAppender(tags.computeIfAbsent(tag, key -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenAccept(provider -> {
            addTags(provider);
            tags.forEach((tag, blocks) -> {
                JsonArray values = new JsonArray();
                blocks.forEach(block -> values.add(BuiltInRegistries.BLOCK.getKey(block).toString()));
                JsonObject json = new JsonObject();
                json.add("values", values);
                DataProvider.saveStable(cache, json, output.getOutputFolder()
                        .resolve("data/" + tag.location().namespace() + "/tags/block/" + tag.location().path() + ".json"));
            });
        });
    }

    public static class IntrinsicTagAppender {
        private final List<Block> blocks;

        IntrinsicTagAppender(List<Block> blocks) { this.blocks = blocks; }

        public IntrinsicTagAppender add(Block block) {
            blocks.add(block);
            return this;
        }
    }
}
