/*
 * Sets the fluid generator block entity's maxProgress to 220 whenever its anonymous
 * ItemStackHandler reports a change in any slot. It uses the synthetic outer reference this$0,
 * runs before the handler's own onContentsChanged body, and ignores the config.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.opolisutilities.block.entity.custom.FluidGeneratorBlockEntity;

import net.neoforged.neoforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.quarivik.opolisutilities.block.entity.custom.FluidGeneratorBlockEntity$1", remap = false)
public abstract class FluidGenMixin extends ItemStackHandler {

    @Shadow(remap = false)
    @Final
    FluidGeneratorBlockEntity this$0;

    /**
     * Exists only to satisfy ItemStackHandler's constructor so the class compiles.
     */
    protected FluidGenMixin(int size) {
        super(size);
    }

    @Inject(method = "onContentsChanged(I)V", at = @At("HEAD"))
    private void bbl$onContentsChanged(int slot, CallbackInfo ci) {
        this$0.maxProgress = 220;

    }
}
