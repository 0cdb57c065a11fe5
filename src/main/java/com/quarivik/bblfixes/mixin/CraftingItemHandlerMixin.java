/*
 * Targets the crafting item handler by name with @Pseudo, so the mixin applies only where that
 * class exists. When the Sophisticated crafting fix is on, each setItem call clears
 * itemsInitialized before the original body runs.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.upgrades.crafting.CraftingItemHandler", remap = false)
@Pseudo
public abstract class CraftingItemHandlerMixin {

    @Shadow
    private boolean itemsInitialized;

    @Inject(method = "setItem", at = @At("HEAD"))
    private void bblfixes$invalidateBeforeRecipeLookup(int index, ItemStack stack, CallbackInfo ci) {
        if (EnableFixesConfig.sophisticatedCraftingFix.get()) {
            itemsInitialized = false;
        }
    }
}
