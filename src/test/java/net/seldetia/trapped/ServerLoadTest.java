/*
 * Loads the mod as a dedicated server and posts a model baking event to show that no client-only
 * listener was subscribed on that side.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.Launcher;
import net.neoforged.neoforge.client.event.ModelEvent;

import org.junit.jupiter.api.Test;

class ServerLoadTest {
    @Test
    void dedicatedServerSubscribesNoClientListener() {
        IEventBus bus = Launcher.load(Dist.DEDICATED_SERVER);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(Trapped.MODID, "copycat_spike");
        ModelResourceLocation key = new ModelResourceLocation(id, "facing=up,powered=false");
        BakedModel plain = new SimpleBakedModel(id);
        // Copied into a HashMap so a listener could replace entries, since the Map.of map cannot
        // change.
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>(Map.of(key, plain));
        bus.post(new ModelEvent.ModifyBakingResult(models));
        // On the client the copycat models get wrapped; here the plain spike model must still be
        // the same instance.
        assertSame(plain, models.get(key));
    }
}
