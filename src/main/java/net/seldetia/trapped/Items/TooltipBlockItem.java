/*
 * Block item whose hover text adds a Shift hint and, while Shift is held, a translated summary. An
 * optional quick tip comes first, followed by each summary heading with its indented detail lines.
 * Translated text is split on a literal backslash-n sequence and passed through parseHighlighted,
 * which colors any text in braces with a brighter highlight.
 */
package net.seldetia.trapped.Items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class TooltipBlockItem extends BlockItem {
    private static final int AMBER_COLOR = 0xC7954B;
    private static final int HIGHLIGHT_COLOR = 0xEEDA78;

    private final String quickTipKey;      // optional shift teaser
    private final String[] summaryKeys;    // summary headings
    private final String[] tooltipKeys;    // detail lines under each heading
    private final boolean isList;

    /**
     * summaryKeys and tooltipKeys are paired by index, so heading i is followed by the detail text
     * from key i.
     */
    public TooltipBlockItem(Block block, Item.Properties properties, String quickTipKey, String[] summaryKeys, boolean isList, String... tooltipKeys) {
        super(block, properties);

        this.quickTipKey = quickTipKey; // can be null
        this.summaryKeys = summaryKeys;
        this.tooltipKeys = tooltipKeys;
        this.isList = isList;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);

        // ---- Shift hint
        boolean shiftHeld = Screen.hasShiftDown();
        // The word Shift turns white while the key is held, as feedback that the summary is
        // showing.
        var shiftWordColor = shiftHeld ? ChatFormatting.WHITE : ChatFormatting.GRAY;

        tooltip.add(Component.empty()
                .append(Component.literal("Hold ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal("[").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal("Shift").withStyle(shiftWordColor))
                .append(Component.literal("]").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal(" for Summary").withStyle(ChatFormatting.DARK_GRAY))
        );

        // ---- If shift isn't held, stop here
        if (!shiftHeld) return;

        // ---- Summary
        tooltip.add(Component.empty());

        // Optional quick tip
        if (quickTipKey != null) {
            String quickRaw = Component.translatable(quickTipKey).getString();
            // The pattern matches a backslash followed by n, so translations mark line breaks with
            // that two-character sequence rather than a real newline.
            for (String part : quickRaw.split("\\\\n")) {
                tooltip.add(parseHighlighted(part, AMBER_COLOR));
            }
            tooltip.add(Component.empty());
        }

        // Summary (key line + bullet lines with {highlights})
        int len = Math.min(summaryKeys.length, tooltipKeys.length);
        for (int i = 0; i < len; i++) {
            tooltip.add(Component.translatable(summaryKeys[i]).withStyle(ChatFormatting.GRAY));
            String raw = Component.translatable(tooltipKeys[i]).getString();

            for (String part : raw.split("\\\\n")) {
                MutableComponent line = Component.empty();
                // A leading space indents each detail line under its heading.
                line.append(Component.literal(" "));
                line.append(parseHighlighted(part, AMBER_COLOR));
                tooltip.add(line);
            }
        }
    }

    /**
     * Builds one component from text by alternating base-colored runs with highlighted {…} runs,
     * and removes the braces. For "Deals {4} damage" it yields "Deals " in amber, "4" in the
     * highlight color and " damage" in amber. Empty text returns an empty component.
     */
    private static MutableComponent parseHighlighted(String text, int baseColor) {
        MutableComponent out = Component.empty();
        int i = 0;
        while (i < text.length()) {
            int start = text.indexOf('{', i);
            if (start == -1) {
                out.append(Component.literal(text.substring(i))
                        .withStyle(s -> s.withColor(baseColor)));
                break;
            } else {
                // An empty run is skipped when a brace starts the remaining text, as in "{a}{b}".
                if (start > i) {
                    out.append(Component.literal(text.substring(i, start))
                            .withStyle(s -> s.withColor(baseColor)));
                }
                int end = text.indexOf('}', start);
                // An unclosed brace is not treated as a highlight, so the rest of the text, brace
                // included, keeps the base color.
                if (end == -1) {
                    out.append(Component.literal(text.substring(start))
                            .withStyle(s -> s.withColor(baseColor)));
                    break;
                } else {
                    out.append(Component.literal(text.substring(start + 1, end))
                            .withStyle(s -> s.withColor(HIGHLIGHT_COLOR)));
                    i = end + 1;
                }
            }
        }
        return out;
    }
}
