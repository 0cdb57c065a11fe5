/*
 * Stand-in of Classic Pipes' NeoForgeService: an item goes on into the next pipe, or into a
 * container only when it takes the whole stack; otherwise it waits at the pipe's end.
 */
package jagm.classicpipes.services;

import jagm.classicpipes.blockentity.ItemPipeEntity;
import jagm.classicpipes.util.ItemInPipe;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class NeoForgeService implements LoaderService {
    @Override
    public boolean handleItemInsertion(ItemPipeEntity pipe, ServerLevel level, BlockPos pipePos, BlockState pipeState, ItemInPipe item) {
        Direction side = item.getTargetDirection();
        BlockPos targetPos = pipePos.relative(side);
        if (level.getBlockEntity(targetPos) instanceof ItemPipeEntity nextPipe) {
            nextPipe.insertPipeItem(level, new ItemInPipe(item.getStack(), side.getOpposite()));
            return true;
        }
        ResourceHandler<ItemResource> handler = level.getCapability(Capabilities.Item.BLOCK, targetPos, null, null, side.getOpposite());
        if (handler == null) {
            return false;
        }
        ItemStack stack = item.getStack();
        try (Transaction tx = Transaction.open(null)) {
            if (handler.insert(ItemResource.of(stack), stack.getCount(), tx) < stack.getCount()) {
                return false;
            }
            tx.commit();
            return true;
        }
    }

    @Override
    public boolean handleItemExtraction(ItemPipeEntity pipe, BlockState pipeState, ServerLevel level, BlockPos containerPos, Direction face, int amount, Predicate<ItemStack> predicate) {
        ResourceHandler<ItemResource> handler = level.getCapability(Capabilities.Item.BLOCK, containerPos, null, null, face);
        for (int slot = 0; handler != null && slot < handler.size(); slot++) {
            ItemResource resource = handler.getResource(slot);
            ItemStack one = resource.toStack(1);
            if (!one.isEmpty() && predicate.test(one)) {
                try (Transaction tx = Transaction.open(null)) {
                    int extracted = handler.extract(resource, amount, tx);
                    tx.commit();
                    pipe.insertPipeItem(level, new ItemInPipe(resource.toStack(extracted), face.getOpposite()));
                    return true;
                }
            }
        }
        return false;
    }
}
