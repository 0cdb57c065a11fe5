/* Stand-in of Minecraft's BlockState: a block with the fluid that stands in it. */
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block, FluidState fluid) {
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.isInTag(block, tag);
    }

    /**
     * Minecraft's getDestroySpeed takes the level and position, while here it is the block's
     * destroy time alone.
     */
    public float getDestroySpeed() {
        return block.getDestroyTime();
    }

    public FluidState getFluidState() {
        return fluid;
    }
}
