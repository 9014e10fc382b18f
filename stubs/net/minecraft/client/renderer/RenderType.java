// Stands in for the game's RenderType.
package net.minecraft.client.renderer;

public class RenderType {
    /**
     * Bare markers here; the game's render types carry a vertex format and draw state.
     */
    private static final RenderType SOLID = new RenderType();
    private static final RenderType CUTOUT = new RenderType();

    public static RenderType solid() { return SOLID; }

    public static RenderType cutout() { return CUTOUT; }
}
