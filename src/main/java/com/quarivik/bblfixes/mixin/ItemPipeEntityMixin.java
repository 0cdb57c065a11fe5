/*
 * Adds a load limit to every item pipe. Items in transit and items queued are counted together
 * against a cap of 64, and PipeCapacityAccess exposes the full and empty checks to
 * CopperPipeEntityMixin. insertPipeItem is cut short once the pipe is full.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;
import com.quarivik.bblfixes.duck.PipeCapacityAccess;

import jagm.classicpipes.blockentity.ItemPipeEntity;
import jagm.classicpipes.util.ItemInPipe;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemPipeEntity.class)
public abstract class ItemPipeEntityMixin implements PipeCapacityAccess {

    @Unique
    private static final int BBLFIXES$MAX_ITEMS_IN_PIPE = 64;

    @Shadow
    protected List<ItemInPipe> contents;

    @Shadow
    protected List<ItemInPipe> queued;

    @Override
    public boolean bblfixes$hasCapacity() {
        // Queued items count toward the cap too: 40 moving plus 24 queued makes 64, and the pipe
        // is full.
        return contents.size() + queued.size() < BBLFIXES$MAX_ITEMS_IN_PIPE;
    }

    @Override
    public boolean bblfixes$isClear() {
        return contents.isEmpty() && queued.isEmpty();
    }

    @Inject(method = "insertPipeItem", at = @At("HEAD"), cancellable = true)
    private void bblfixes$capPipeContents(Level level, ItemInPipe item, CallbackInfo ci) {
        if (!EnableFixesConfig.classicPipesFix.get()) return;
        if (!(level instanceof ServerLevel serverLevel)) return;

        // This runs only on a server level. The rejected item is dropped at the pipe's position
        // rather than lost, and cancelling skips the original insert.
        if (!bblfixes$hasCapacity()) {
            item.drop(serverLevel, ((ItemPipeEntity) (Object) this).getBlockPos());
            ci.cancel();
        }
    }
}
