/* Stand-in of Minecraft's Block: a block kind with its destroy time (-1: unbreakable). */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    private final float destroyTime;
    private final BlockState defaultState;

    public Block(float destroyTime) {
        this.destroyTime = destroyTime;
        this.defaultState = new BlockState(this, FluidState.EMPTY);
    }

    public float getDestroyTime() {
        return destroyTime;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
