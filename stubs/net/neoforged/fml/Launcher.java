// The stand-in host's start: does what the game and its mod loader do at start-up, and no more.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.seldetia.trapped.Trapped;

/**
 * Starts the mod the way the game and NeoForge do, but only in outline: load fires one
 * RegisterEvent for each registry on the mod bus. On the client it then gives every state of every
 * registered block a SimpleBakedModel named after its block before posting ModifyBakingResult,
 * where the game bakes its models from resources. load runs once per JVM, so a later call with
 * another Dist returns the first bus and leaves FMLEnvironment.dist as it was.
 */
public final class Launcher {
    // The block entity renderer providers that the client start received.
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    private static IEventBus modBus;

    public static void main(String[] args) throws IOException {
        String side = args.length > 0 ? args[0] : "client";
        IEventBus bus = load(side.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        System.out.println("Loaded on the " + FMLEnvironment.dist);
        BuiltInRegistries.REGISTRY.forEach((key, registry) -> System.out.println(key + ": " + registry.keySet().stream()
                .filter(id -> id.namespace().equals(Trapped.MODID)).toList()));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println("Tab " + tab.getDisplayName().getString() + ": "
                    + tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
        }
        if (FMLEnvironment.dist == Dist.CLIENT) {
            Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().models.values().stream()
                    .filter(model -> !(model instanceof SimpleBakedModel))
                    .collect(Collectors.groupingBy(model -> model.getClass().getSimpleName(), Collectors.counting()))
                    .forEach((model, count) -> System.out.println("Wrapped models: " + count + " in " + model));
            RENDERERS.keySet().forEach(type -> System.out.println("Block entity renderer: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        }
        if (side.equals("data")) {
            runData(bus, Path.of("src/generated/resources"));
        }
    }

    // Loads the mod once in this JVM, as the game does: constructs it, fills the registries, then starts the client.
    public static synchronized IEventBus load(Dist dist) {
        if (modBus != null) {
            return modBus;
        }
        Objects.requireNonNull(Blocks.AIR, "the game's own blocks register first");
        IEventBus bus = BusBuilder.builder().build();
        FMLEnvironment.dist = dist;
        new Trapped(bus);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) {
            bus.post(new RegisterEvent(registry));
        }
        if (dist == Dist.CLIENT) {
            Map<ModelResourceLocation, BakedModel> models = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().models;
            for (Block block : BuiltInRegistries.BLOCK) {
                for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                    models.put(BlockModelShaper.stateToModelLocation(state), new SimpleBakedModel(BuiltInRegistries.BLOCK.getKey(block)));
                }
            }
            bus.post(new ModelEvent.ModifyBakingResult(models));
            RENDERERS.putAll(bus.post(new EntityRenderersEvent.RegisterRenderers()).blockEntityRenderers);
        }
        modBus = bus;
        return bus;
    }

    // The data run: the mod's providers write the server data into output.
    public static void runData(IEventBus bus, Path output) throws IOException {
        DataGenerator generator = new DataGenerator(output);
        bus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new RegistryAccess()), true));
        generator.run();
    }
}
