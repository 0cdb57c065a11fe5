/*
 * Rejects any container stack holding more than one item from the fluid collector's validity
 * check, when the fix is enabled in config.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;
import com.direwolf20.justdirethings.common.blockentities.FluidCollectorT1BE;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FluidCollectorT1BE.class)
public class JDTFluidCollectorMixin {


    @Inject(method = "isStackValid", at = @At("HEAD"), cancellable = true, remap = false)
    private void onlySingleContainers(ItemStack itemStack, FluidStack fluidStack, CallbackInfoReturnable<Boolean> cir) {
        if (!EnableFixesConfig.enableJDTFluidCollectorFix.get()) return;

        // Setting false cancels the original isStackValid. Counts of one or less fall through to
        // its own checks.
        if (itemStack.getCount() > 1) {
            cir.setReturnValue(false);
        }

    }
}
