/*
 * Stand-in of Classic Pipes' ItemPipeEntity: an item pipe. Items inserted wait in the queue, are
 * routed to a side with a neighbour and, on reaching it, are handed on through the LoaderService.
 */
package jagm.classicpipes.blockentity;

import jagm.classicpipes.services.LoaderService;
import jagm.classicpipes.util.ItemInPipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ItemPipeEntity extends BlockEntity {
    protected List<ItemInPipe> contents = new ArrayList<>();
    protected List<ItemInPipe> queued = new ArrayList<>();

    public ItemPipeEntity(BlockPos pos) {
        super(pos);
    }

    public void insertPipeItem(Level level, ItemInPipe item) {
        queued.add(item);
    }

    /** Sends the item to the first side, other than the one it came from, with a block entity; else back. */
    public void routeItem(BlockState state, ItemInPipe item) {
        for (Direction side : Direction.values()) {
            if (side != item.getFromDirection() && level.getBlockEntity(worldPosition.relative(side)) != null) {
                item.setTargetDirection(side);
                return;
            }
        }
        item.setTargetDirection(item.getFromDirection());
    }

    public void tickServer(ServerLevel level, BlockPos pos, BlockState state) {
        for (ItemInPipe item : queued) {
            routeItem(state, item);
            contents.add(item);
        }
        queued.clear();
        for (ItemInPipe item : List.copyOf(contents)) {
            if (item.move() && LoaderService.INSTANCE.handleItemInsertion(this, level, pos, state, item)) {
                contents.remove(item);
            }
        }
    }

    /** Items moving in the pipe, then those queued to enter it. */
    public List<ItemInPipe> getItems() {
        List<ItemInPipe> items = new ArrayList<>(contents);
        items.addAll(queued);
        return items;
    }
}
