// Stands in for the game's RegistryAccess: the built-in registries, and the damage types read from data.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess implements HolderLookup.Provider {
    private final Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE, id -> {
        JsonObject json = readJson("data/" + id.namespace() + "/damage_type/" + id.path() + ".json");
        // Only message_id is read here; the game's damage type also takes scaling, exhaustion and
        // effects from the same file.
        return json == null ? null : new DamageType(json.get("message_id").getAsString());
    });

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = key.equals(Registries.DAMAGE_TYPE) ? damageTypes : BuiltInRegistries.REGISTRY.get(key.location());
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<E>) registry;
    }

    // The host's part: a JSON file on the class path, or null when there is none.
    public static JsonObject readJson(String path) {
        try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
