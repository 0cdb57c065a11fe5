/* Stand-in of Minecraft's chat Component: a text with a style. */
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    String getString();
}
