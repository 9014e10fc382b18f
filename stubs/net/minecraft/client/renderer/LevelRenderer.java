// Stands in for the game's LevelRenderer: the crack overlay shown for each breaker.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class LevelRenderer {
    // The host's part: the overlays shown, by breaker id, for a reader to check.
    public final Map<Integer, Progress> destroyingBlocks = new HashMap<>();

    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress >= 10) {
            destroyingBlocks.remove(breakerId);
        } else {
            destroyingBlocks.put(breakerId, new Progress(pos, progress));
        }
    }

    public record Progress(BlockPos pos, int progress) {
    }
}
