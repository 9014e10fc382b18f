/*
 * Checks that loading the mod registers its entries under its own namespace and fills its creative
 * tab in a fixed order.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.seldetia.trapped.Registry.CreativeTabRegistry;
import net.seldetia.trapped.Registry.ItemRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
    }

    /**
     * Counts only keys whose namespace is the mod id, so vanilla entries do not affect the totals.
     */
    private static long ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(Trapped.MODID)).count();
    }

    @Test
    void registersEveryEntryUnderTheModId() {
        // Six blocks and six items, two block entity types and one tab, though the tab shows only
        // five items.
        assertEquals(6, ours(BuiltInRegistries.BLOCK));
        assertEquals(6, ours(BuiltInRegistries.ITEM));
        assertEquals(2, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
    }

    @Test
    void creativeTabListsItsItemsInOrderWithTheSawAsIcon() {
        // The title must match the itemGroup.trapped translation, the icon must be the saw, and
        // the display items must come in exactly the listed order.
        CreativeModeTab tab = CreativeTabRegistry.TRAPPED_TAB.get();
        assertEquals(Component.translatable("itemGroup.trapped").getString(), tab.getDisplayName().getString());
        assertEquals(ItemRegistry.SAW_ITEM.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ItemRegistry.UNSTABLE_COPYCAT_ITEM.get(), ItemRegistry.COPYCAT_SPIKE_ITEM.get(), ItemRegistry.SAW_ITEM.get(),
                        ItemRegistry.BARBED_WIRE_ITEM.get(), ItemRegistry.RAZOR_WIRE_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
