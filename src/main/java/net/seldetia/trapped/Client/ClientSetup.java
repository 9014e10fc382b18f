package net.seldetia.trapped.Client;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.seldetia.trapped.Registry.BlockEntityRegistry;

/**
 * Client-side event subscriber that registers our custom block models.
 * Wraps the baked models for the copycat spike and the unstable copycat block
 * so they can render the copied block's textures, and registers a BlockEntity
 * renderer for the unstable copycat block.
 */
public class ClientSetup {

    @SubscribeEvent
    public static void onBakeModels(ModelEvent.ModifyBakingResult event) {
        // --- Copycat spikes ---
        ResourceLocation blockId = ResourceLocation.fromNamespaceAndPath("trapped", "copycat_spike");

        // These six facings must cover every FACING value, or the missing variants keep the plain
        // model.
        String[] facings = {"up", "down", "north", "south", "east", "west"};

        for (String facing : facings) {
            for (String powered : new String[]{"false", "true"}) {
                // Property names appear in alphabetical order in variant keys, so this string must
                // match that order exactly.
                String variant = "facing=" + facing + ",powered=" + powered;
                ModelResourceLocation key = new ModelResourceLocation(blockId, variant);
                BakedModel original = event.getModels().get(key);
                // Variants missing from the baked map are skipped, not created.
                if (original != null) {
                    event.getModels().put(key, new CopycatSpikeModel(original));
                }
            }
        }

        // --- Unstable copycat blocks ---
        ResourceLocation unstableId = ResourceLocation.fromNamespaceAndPath("trapped", "unstable_copycat");

        // The upper bound of 9 must equal the maximum of BREAK_STAGE.
        for (int i = 0; i <= 9; i++) {
            for (String facing : facings) {
                String variant = "break_stage=" + i + ",facing=" + facing;
                ModelResourceLocation key = new ModelResourceLocation(unstableId, variant);
                BakedModel original = event.getModels().get(key);
                if (original != null) {
                    event.getModels().put(key, new UnstableCopycatModel(original));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                BlockEntityRegistry.UNSTABLE_COPYCAT_BE.get(),
                UnstableCopycatRenderer::new
        );
    }
}
