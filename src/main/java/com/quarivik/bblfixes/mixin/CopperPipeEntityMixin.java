/*
 * Changes how the copper pipe pulls items from an adjacent container when the Classic Pipes fix is
 * on. The handleItemExtraction call inside tickServer is redirected, and the redirect refuses to
 * extract while the pipe still carries or has queued any item. ItemPipeEntityMixin supplies that
 * check through PipeCapacityAccess, and together with its 64-item cap this keeps a loaded pipe
 * from pulling in more.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;
import com.quarivik.bblfixes.duck.PipeCapacityAccess;

import jagm.classicpipes.blockentity.CopperPipeEntity;
import jagm.classicpipes.blockentity.ItemPipeEntity;
import jagm.classicpipes.services.LoaderService;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CopperPipeEntity.class)
public abstract class CopperPipeEntityMixin {

    /**
     * Every argument is the one tickServer passed, so forwarding them unchanged keeps the original
     * extraction. Returning false reports to tickServer that nothing was extracted this tick.
     */
    @Redirect(
            method = "tickServer",
            at = @At(
                    value = "INVOKE",
                    target = "Ljagm/classicpipes/services/LoaderService;handleItemExtraction(Ljagm/classicpipes/blockentity/ItemPipeEntity;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;ILjava/util/function/Predicate;)Z"
            )
    )
    private boolean bblfixes$onlyExtractIfPipeHasRoom(
            LoaderService loaderService,
            ItemPipeEntity pipe,
            BlockState pipeState,
            ServerLevel level,
            BlockPos containerPos,
            Direction face,
            int amount,
            Predicate<ItemStack> predicate) {

        if (!EnableFixesConfig.classicPipesFix.get()) {
            return loaderService.handleItemExtraction(pipe, pipeState, level, containerPos, face, amount, predicate);
        }

        if (pipe instanceof PipeCapacityAccess capacity && !capacity.bblfixes$isClear()) {
            return false;
        }

        return loaderService.handleItemExtraction(pipe, pipeState, level, containerPos, face, amount, predicate);
    }
}
