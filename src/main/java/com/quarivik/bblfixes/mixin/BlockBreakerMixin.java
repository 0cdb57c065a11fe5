/*
 * Cancels a block breaker's whole tick on the server whenever the block directly in front of it
 * cannot be broken, so none of the original tick body runs while that block stays there. The check
 * can be switched off in config.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;
import com.quarivik.opolisutilities.block.custom.BlockBreakerBlock;
import com.quarivik.opolisutilities.block.entity.custom.BlockBreakerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockBreakerBlockEntity.class)
public abstract class BlockBreakerMixin {

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void preventBreakingBedrock(CallbackInfo ci) {
        if (!EnableFixesConfig.enableBlockBreakerFix.get()) return;

        BlockBreakerBlockEntity entity = (BlockBreakerBlockEntity)(Object)this;
        Level level = entity.getLevel();

        // Without a level, or on the client, the original tick proceeds untouched, so only the
        // server copy is gated.
        if (level == null || level.isClientSide()) return;

        BlockPos pos = entity.getBlockPos();
        BlockState state = level.getBlockState(pos);

        // A state without FACING leaves the tick alone rather than throwing from getValue.
        if (!state.hasProperty(BlockBreakerBlock.FACING)) return;

        Direction direction = state.getValue(BlockBreakerBlock.FACING);
        BlockPos targetPos = pos.relative(direction);
        BlockState targetState = level.getBlockState(targetPos);

        // Unbreakable blocks report a negative destroy speed (-1 for bedrock), so cancelling here
        // at HEAD skips the tick.
        if (targetState.getDestroySpeed(level, targetPos) < 0) {
            ci.cancel();
        }
    }
}
