/* Stand-in of Simulated's SimAssemblyContraption: decides which blocks an assembly takes along. */
package dev.simulated_team.simulated.util.assembly;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SimAssemblyContraption {
    /** No air and no unbreakable block moves. */
    public boolean movementAllowed(BlockState state, Level level, BlockPos pos) {
        return !state.isAir() && state.getDestroySpeed() != -1;
    }
}
