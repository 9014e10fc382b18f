// Stands in for the game's HolderLookup.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
    }
}
