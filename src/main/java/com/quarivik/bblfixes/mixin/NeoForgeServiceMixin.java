/*
 * With the Classic Pipes fix on, this hook delivers items from a pipe into a non-pipe container
 * through that block's item handler capability. It inserts as much of the stack as fits in one
 * committed transaction and sends any remainder back through the pipe. Pipe-to-pipe moves, blocks
 * without a handler and a disabled toggle all fall through to the original handleItemInsertion.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import jagm.classicpipes.blockentity.ItemPipeEntity;
import jagm.classicpipes.services.NeoForgeService;
import jagm.classicpipes.util.ItemInPipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NeoForgeService.class)
public abstract class NeoForgeServiceMixin {

    @Inject(
            method = "handleItemInsertion",
            at = @At("HEAD"),
            cancellable = true
    )
    private void bblfixes$insertThroughHandler(
            ItemPipeEntity pipe,
            ServerLevel level,
            BlockPos pipePos,
            BlockState pipeState,
            ItemInPipe item,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!EnableFixesConfig.classicPipesFix.get()) return;

        // The target is the block one step along the item's travel direction, and insertion goes
        // through that block's face that points back at the pipe.
        BlockPos containerPos = pipePos.relative(item.getTargetDirection());
        BlockEntity blockEntity = level.getBlockEntity(containerPos);

        // Leave the original flow alone for pipe-to-pipe transfers.
        if (blockEntity instanceof ItemPipeEntity) return;

        Direction face = item.getTargetDirection().getOpposite();
        BlockState state = level.getBlockState(containerPos);
        ResourceHandler<ItemResource> handler = level.getCapability(
                Capabilities.Item.BLOCK, containerPos, state, blockEntity, face
        );
        if (handler == null) return;

        ItemStack stack = item.getStack();
        try (Transaction tx = Transaction.open(null)) {
            // insert returns how many items it accepted, so shrinking by that leaves the
            // remainder. For example, 64 offered to a container with room for 40 leaves 24 in the
            // stack.
            stack.shrink(handler.insert(ItemResource.of(stack), stack.getCount(), tx));
            tx.commit();
        }

        if (stack.isEmpty()) {
            cir.setReturnValue(true);
            return;
        }

        // The leftover is put back with its progress reset so that routeItem can send it on again.
        // Returning false tells the caller the stack was not fully delivered.
        item.setStack(stack);
        item.resetProgress(item.getTargetDirection());
        pipe.routeItem(pipeState, item);
        cir.setReturnValue(false);
    }
}
