// Stands in for NeoForge's ChunkRenderTypeSet.
package net.neoforged.neoforge.client;

import java.util.Set;

import net.minecraft.client.renderer.RenderType;

/**
 * Set.of throws here when a render type is repeated, which the game's of accepts.
 */
public record ChunkRenderTypeSet(Set<RenderType> types) {
    public static ChunkRenderTypeSet of(RenderType... types) { return new ChunkRenderTypeSet(Set.of(types)); }
}
