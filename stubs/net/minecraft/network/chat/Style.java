// Stands in for the game's Style: its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Holds a colour only, unlike the game's fuller Style.
 */
public final class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) { this.color = color; }

    public TextColor getColor() { return color; }

    public Style withColor(int rgb) { return new Style(TextColor.fromRgb(rgb)); }

    public Style withColor(ChatFormatting format) { return withColor(format.getColor()); }
}
