/*
 * Replaces the tower recipe's actual item outputs with a fresh list of copied stacks, when the
 * distillation fix is enabled in config. Callers that change counts on the result then affect only
 * the copies.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import flaxbeard.immersivepetroleum.api.crafting.DistillationTowerRecipe;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DistillationTowerRecipe.class)
public class DistillationTowerRecipeMixin {





    @Inject(method = "getActualItemOutputs", at = @At("RETURN"), cancellable = true, remap = false)
    private void copyOutputs(CallbackInfoReturnable<NonNullList<ItemStack>> cir) {
        if (!EnableFixesConfig.enabledIPDistillationTowerFix.get()) return;

        // Runs at RETURN, after the original list is built. An empty list yields an empty
        // replacement.
        NonNullList<ItemStack> original = cir.getReturnValue();
        NonNullList<ItemStack> fixed = NonNullList.create();
        for (ItemStack stack : original) {
            fixed.add(stack.copy());
        }
        cir.setReturnValue(fixed);
    }




}
