/* Stand-in of Minecraft's BlockEntity, with NeoForge's capability lookup on it. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;

    public BlockEntity(BlockPos pos) {
        this.worldPosition = pos;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Marks the block entity to be saved; nothing is saved here. */
    public void setChanged() {
    }

    /** The capability this block entity offers on a side, or null. */
    public <T, C> T getCapability(BlockCapability<T, C> capability, C context) {
        return null;
    }
}
