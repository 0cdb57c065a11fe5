/* Stand-in of Classic Pipes' LoaderService: what the pipes ask of the mod loader they run on. */
package jagm.classicpipes.services;

import jagm.classicpipes.blockentity.ItemPipeEntity;
import jagm.classicpipes.util.ItemInPipe;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface LoaderService {
    LoaderService INSTANCE = new NeoForgeService();

    /** Hands an item that reached its target side on; true when it left the pipe. */
    boolean handleItemInsertion(ItemPipeEntity pipe, ServerLevel level, BlockPos pipePos, BlockState pipeState, ItemInPipe item);

    /** Pulls up to amount items that match from the container's face into the pipe; true when it did. */
    boolean handleItemExtraction(ItemPipeEntity pipe, BlockState pipeState, ServerLevel level, BlockPos containerPos, Direction face, int amount, Predicate<ItemStack> predicate);
}
