// Stands in for the game's Screen.
package net.minecraft.client.gui.screens;

public class Screen {
    private static boolean shiftDown;

    public static boolean hasShiftDown() { return shiftDown; }

    // The host's part: the client keyboard's Shift key, pressed or released.
    public static void setShiftDown(boolean down) { shiftDown = down; }
}
