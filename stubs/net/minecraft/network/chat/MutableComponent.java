// Stands in for the game's MutableComponent: literal text or a translation key, a style, and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.JsonObject;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * withStyle with a ChatFormatting sets only a colour, while the game's also applies formats such
 * as bold; translations come from the en_us files of item namespaces.
 */
public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text;
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) { return withStyle(current -> current.withColor(format)); }

    public MutableComponent withStyle(UnaryOperator<Style> modifier) {
        style = modifier.apply(style);
        return this;
    }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : translate(key));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    // The English language files of every namespace that has items, read once; a missing key shows itself.
    private static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            BuiltInRegistries.ITEM.keySet().stream().map(ResourceLocation::namespace).distinct().forEach(namespace -> {
                JsonObject json = RegistryAccess.readJson("assets/" + namespace + "/lang/en_us.json");
                if (json != null) {
                    json.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            });
        }
        return language.getOrDefault(key, key);
    }
}
