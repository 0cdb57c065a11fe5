/* Stand-in of Minecraft's ChatFormatting: the chat colours that the mod uses. */
package net.minecraft;

public enum ChatFormatting {
    YELLOW
}
