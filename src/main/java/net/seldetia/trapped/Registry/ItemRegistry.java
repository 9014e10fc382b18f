/*
 * Registers the block items for the mod's blocks under the "trapped" namespace, with each item id
 * matching its block id. The two copycat items are built as TooltipBlockItem with translation keys
 * for their tooltip text. The others are plain block items. Each lambda resolves its block through
 * BlockRegistry at item-registration time, which follows block registration.
 */
package net.seldetia.trapped.Registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.seldetia.trapped.Items.TooltipBlockItem;

public class ItemRegistry {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("trapped");

    /**
     * registerItem passes the Properties given as its last argument into the lambda. The lambda
     * wraps the block with keys for a tip, two summary lines, a true flag and two tooltip lines;
     * the trailing comma in the array adds no element.
     */
    public static final DeferredItem<BlockItem> COPYCAT_SPIKE_ITEM =
            ITEMS.registerItem("copycat_spike", props -> new TooltipBlockItem(BlockRegistry.COPYCAT_SPIKE.get(), props, "block.trapped.copycat_spike.tip", new String[]{"block.trapped.copycat_spike.summary.0","block.trapped.copycat_spike.summary.1",}, true, "block.trapped.copycat_spike.tooltip.0","block.trapped.copycat_spike.tooltip.1"), new Item.Properties());

    /**
     * The spike top gets its own item, limited to one per stack.
     */
    public static final DeferredItem<BlockItem> COPYCAT_SPIKE_TOP_ITEM =
            ITEMS.registerSimpleBlockItem("copycat_spike_top",  BlockRegistry.COPYCAT_SPIKE_TOP, new Item.Properties().stacksTo(1));

    public static final DeferredItem<BlockItem> UNSTABLE_COPYCAT_ITEM =
            ITEMS.registerItem("unstable_copycat", props -> new TooltipBlockItem(BlockRegistry.UNSTABLE_COPYCAT.get(), props, "block.trapped.unstable_copycat.tip", new String[]{"block.trapped.unstable_copycat.summary.0","block.trapped.unstable_copycat.summary.1",}, true, "block.trapped.unstable_copycat.tooltip.0","block.trapped.unstable_copycat.tooltip.1"), new Item.Properties());

    /**
     * registerSimpleBlockItem makes a plain BlockItem with the same id as its block and default
     * properties, so up to 64 fit in a stack.
     */
    public static final DeferredItem<BlockItem> SAW_ITEM =
            ITEMS.registerSimpleBlockItem("saw", BlockRegistry.SAW);


    public static final DeferredItem<BlockItem> BARBED_WIRE_ITEM =
            ITEMS.registerSimpleBlockItem("barbed_wire", BlockRegistry.BARBED_WIRE);

    public static final DeferredItem<BlockItem> RAZOR_WIRE_ITEM =
            ITEMS.registerSimpleBlockItem("razor_wire", BlockRegistry.RAZOR_WIRE);

}
