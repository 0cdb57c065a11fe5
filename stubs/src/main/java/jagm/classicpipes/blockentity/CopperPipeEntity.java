/* Stand-in of Classic Pipes' CopperPipeEntity: a pipe that also pulls items from the containers beside it. */
package jagm.classicpipes.blockentity;

import jagm.classicpipes.services.LoaderService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class CopperPipeEntity extends ItemPipeEntity {
    public CopperPipeEntity(BlockPos pos) {
        super(pos);
    }

    @Override
    public void tickServer(ServerLevel level, BlockPos pos, BlockState state) {
        for (Direction side : Direction.values()) {
            BlockPos containerPos = pos.relative(side);
            if (!(level.getBlockEntity(containerPos) instanceof ItemPipeEntity)
                    && LoaderService.INSTANCE.handleItemExtraction(this, state, level, containerPos, side.getOpposite(), 1, stack -> true)) {
                break;
            }
        }
        super.tickServer(level, pos, state);
    }
}
