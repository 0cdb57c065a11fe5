/*
 * Sets the item repairer block entity's maxProgress to 220 on every contents change of its
 * anonymous ItemStackHandler, whatever the slot. It reaches the outer entity through this$0, runs
 * before the handler's own onContentsChanged code, and does not check the config.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.opolisutilities.block.entity.custom.ItemRepairerBlockEntity;

import net.neoforged.neoforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.quarivik.opolisutilities.block.entity.custom.ItemRepairerBlockEntity$1", remap = false)
public abstract class ItemRepairerMixin extends ItemStackHandler {

    @Shadow(remap = false)
    @Final
    ItemRepairerBlockEntity this$0;

    /**
     * Only here so the class compiles against ItemStackHandler's constructor.
     */
    protected ItemRepairerMixin(int size) {
        super(size);
    }

    @Inject(method = "onContentsChanged(I)V", at = @At("HEAD"))
    private void bbl$onContentsChanged(int slot, CallbackInfo ci) {
        this$0.maxProgress = 220;
    }
}
