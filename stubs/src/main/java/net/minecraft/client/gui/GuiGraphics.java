/* Stand-in of Minecraft's GuiGraphics: keeps the texts drawn on it. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    public void drawString(String text, int x, int y, int color) {
        drawn.add(text);
    }

    public List<String> getDrawn() {
        return drawn;
    }
}
