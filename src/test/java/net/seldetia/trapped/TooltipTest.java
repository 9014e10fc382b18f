/*
 * Checks the shift-gated hover text of the mod's block items: only the hint line without shift,
 * then the tip, headings and indented lines with their colours, and how an unclosed brace in a tip
 * is drawn. Screen.setShiftDown sets the shift state before each hover, so every test sets it
 * explicitly rather than relying on the last test's value.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.seldetia.trapped.Items.TooltipBlockItem;
import net.seldetia.trapped.Registry.ItemRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TooltipTest {
    /**
     * AMBER is the tip's base colour and HIGHLIGHT its highlighted part; the sibling colours of a
     * tip line alternate between them.
     */
    private static final int AMBER = 0xC7954B;
    private static final int HIGHLIGHT = 0xEEDA78;

    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
    }

    private static List<Component> hover(Item item, boolean shift) {
        Screen.setShiftDown(shift);
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines;
    }

    /**
     * Reads the RGB value of the component's own style colour, not an inherited one.
     */
    private static int color(Component component) {
        return component.getStyle().getColor().getValue();
    }

    @Test
    void withoutShiftOnlyTheHintShowsWithShiftInGray() {
        List<Component> lines = hover(ItemRegistry.COPYCAT_SPIKE_ITEM.get(), false);
        assertEquals(List.of("Hold [Shift] for Summary"), lines.stream().map(Component::getString).toList());
        // The hint's third sibling is gray without shift; with shift that same sibling turns
        // white.
        assertEquals(ChatFormatting.GRAY.getColor(), color(lines.get(0).getSiblings().get(2)));
    }

    @Test
    void withShiftTheTipAndEachHeadingShowWithTheirHighlightedLines() {
        List<Component> lines = hover(ItemRegistry.COPYCAT_SPIKE_ITEM.get(), true);
        assertEquals(ChatFormatting.WHITE.getColor(), color(lines.get(0).getSiblings().get(2)));
        // With shift the hint stays first, then a blank line, the two-line tip, another blank
        // line, and each heading followed by its lines indented by one space.
        assertEquals(List.of("Hold [Shift] for Summary", "",
                "A spike trap that can look like any full block.", "Powered by redstone, it raises a spike above itself.", "",
                "When Powered", " Raises a spike into the air above it.", " Living things in the spike take 6 damage each second.",
                "When Used with a Full Block", " Takes on that block's look for one item.", " Use the same block again to turn it."),
                lines.stream().map(Component::getString).toList());
        // Tip lines are amber, highlight, amber; the heading at index 5 is plain gray; an indented
        // line's second sibling holds the amber-highlight-amber parts.
        assertEquals(List.of(AMBER, HIGHLIGHT, AMBER), lines.get(2).getSiblings().stream().map(TooltipTest::color).toList());
        assertEquals(ChatFormatting.GRAY.getColor(), color(lines.get(5)));
        assertEquals(List.of(AMBER, HIGHLIGHT, AMBER), lines.get(7).getSiblings().get(1).getSiblings().stream().map(TooltipTest::color).toList());
        // No line of the unstable copycat's tooltip may show a raw trapped. key, which would mean
        // a missing translation.
        for (Component line : hover(ItemRegistry.UNSTABLE_COPYCAT_ITEM.get(), true)) {
            assertFalse(line.getString().contains("trapped."), line.getString());
        }
    }

    @Test
    void anUnclosedBraceShowsAsTypedInTheBaseColour() {
        // The brace in "a {b" is never closed, so the tip must show exactly as typed and stay in
        // the base colour across both of its siblings.
        Component tip = hover(new TooltipBlockItem(Blocks.TORCH, new Item.Properties(), "a {b", new String[0], true), true).get(2);
        assertEquals("a {b", tip.getString());
        assertEquals(List.of(AMBER, AMBER), tip.getSiblings().stream().map(TooltipTest::color).toList());
    }
}
