// Stands in for the game's Registry: ids in the order they were registered; a data-driven one reads an id on demand.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's Registry is an interface; this stub is a concrete class.
 */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceLocation, T> loader;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * An unknown id with no loader result gives null here, where the game's block and item
     * registries fall back to air.
     */
    public T get(ResourceLocation id) {
        if (!byId.containsKey(id) && loader != null) {
            T loaded = loader.apply(id);
            if (loaded != null) {
                register(this, id, loaded);
            }
        }
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return asLookup().get(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location()));
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return key -> Optional.ofNullable(get(key.location())).map(value -> new Holder.Reference<>(key, value));
    }
}
