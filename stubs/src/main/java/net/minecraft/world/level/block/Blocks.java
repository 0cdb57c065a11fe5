/* Stand-in of Minecraft's Blocks: the vanilla blocks that the scenes use. */
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(0);
    public static final Block STONE = new Block(1.5F);
    public static final Block BEDROCK = new Block(-1);

    private Blocks() {
    }
}
