// Stands in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * getInt reads only values stored by putInt, while the game's also reads other numeric tags.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public boolean contains(String key) { return values.containsKey(key); }

    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }
}
