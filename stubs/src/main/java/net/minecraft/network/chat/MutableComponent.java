/* Stand-in of Minecraft's MutableComponent: appends texts and keeps one colour as its style. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;
    private ChatFormatting style;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    /**
     * Keeps only the sibling's text and drops its style, unlike Minecraft, which adds the sibling
     * with its own style.
     */
    public MutableComponent append(Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style = format;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
