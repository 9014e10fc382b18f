/*
 * Mod entry point: its constructor registers the block, item, creative tab and block entity
 * registers with the mod event bus, along with the data-generator listener class. ClientSetup is
 * registered only on the physical client, so a dedicated server never attaches the client
 * handlers.
 */
package net.seldetia.trapped;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.seldetia.trapped.Client.ClientSetup;
import net.seldetia.trapped.Datagen.TrappedDataGenerators;
import net.seldetia.trapped.Registry.BlockEntityRegistry;
import net.seldetia.trapped.Registry.BlockRegistry;
import net.seldetia.trapped.Registry.CreativeTabRegistry;
import net.seldetia.trapped.Registry.ItemRegistry;

@Mod(Trapped.MODID)
public class Trapped {
    public static final String MODID = "trapped";

    public Trapped(IEventBus modEventBus) {
        BlockRegistry.BLOCKS.register(modEventBus);
        ItemRegistry.ITEMS.register(modEventBus);
        CreativeTabRegistry.TABS.register(modEventBus);
        BlockEntityRegistry.BLOCK_ENTITIES.register(modEventBus);
        modEventBus.register(TrappedDataGenerators.class);

        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.register(ClientSetup.class);
        }
    }
}
