/*
 * Builds the mod's single creative inventory tab. It takes its title from a translation key, its
 * icon from the saw item, and its contents from the ItemRegistry holders, all read through lambdas
 * so the items are fetched only after registration.
 */
package net.seldetia.trapped.Registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeTabRegistry {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "trapped");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TRAPPED_TAB = TABS.register("trapped_tab", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.trapped"))
                    .icon(() -> ItemRegistry.SAW_ITEM.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        output.accept(ItemRegistry.UNSTABLE_COPYCAT_ITEM.get());
                        output.accept(ItemRegistry.COPYCAT_SPIKE_ITEM.get());
                        output.accept(ItemRegistry.SAW_ITEM.get());
                        output.accept(ItemRegistry.BARBED_WIRE_ITEM.get());
                        output.accept(ItemRegistry.RAZOR_WIRE_ITEM.get());
                    })
                    .build()
    );
}
