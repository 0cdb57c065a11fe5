/* Stand-in of Sable's SubLevelAssemblyHelper: gathers the blocks to assemble into a sub-level. */
package dev.ryanhcode.sable.api;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public final class SubLevelAssemblyHelper {
    private SubLevelAssemblyHelper() {
    }

    /** The non-air blocks joined to start through their sides, start first; none when start is air. */
    public static Set<BlockPos> gatherConnectedBlocks(Level level, BlockPos start) {
        Set<BlockPos> gathered = new LinkedHashSet<>();
        if (level.getBlockState(start).isAir()) {
            return gathered;
        }
        gathered.add(start);
        Deque<BlockPos> open = new ArrayDeque<>(gathered);
        while (!open.isEmpty()) {
            BlockPos pos = open.poll();
            for (Direction side : Direction.values()) {
                BlockPos next = pos.relative(side);
                if (!gathered.contains(next) && !level.getBlockState(next).isAir()) {
                    gathered.add(next);
                    open.add(next);
                }
            }
        }
        return gathered;
    }
}
