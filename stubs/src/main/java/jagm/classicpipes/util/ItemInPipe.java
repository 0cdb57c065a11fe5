/* Stand-in of Classic Pipes' ItemInPipe: a stack travelling through a pipe from one side to another. */
package jagm.classicpipes.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInPipe {
    private static final int TRAVEL_TICKS = 8;

    private ItemStack stack;
    private Direction fromDirection;
    private Direction targetDirection;
    private int progress;

    public ItemInPipe(ItemStack stack, Direction fromDirection) {
        this.stack = stack;
        resetProgress(fromDirection);
    }

    public ItemStack getStack() {
        return stack;
    }

    public void setStack(ItemStack stack) {
        this.stack = stack;
    }

    public Direction getFromDirection() {
        return fromDirection;
    }

    public Direction getTargetDirection() {
        return targetDirection;
    }

    public void setTargetDirection(Direction targetDirection) {
        this.targetDirection = targetDirection;
    }

    /** Starts the item again at the side it now comes from; until it is routed it heads back there. */
    public void resetProgress(Direction fromDirection) {
        this.fromDirection = fromDirection;
        this.targetDirection = fromDirection;
        this.progress = 0;
    }

    /** Moves the item one tick on and answers whether it reached its target side. */
    public boolean move() {
        return ++progress >= TRAVEL_TICKS;
    }

    public void drop(ServerLevel level, BlockPos pos) {
        level.addFreshEntity(new ItemEntity(pos, stack));
    }
}
