/*
 * Caps item counts in a storage drawers fractional storage at 99 just before it is serialized,
 * when the storage drawer fix is enabled in config. The counts are changed on the live protoStack
 * entries, so the cap lasts beyond the save.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.jaquadro.minecraft.storagedrawers.block.tile.tiledata.FractionalDrawerGroup$FractionalStorage")
public class FractionalDrawerGroupMixin {

    @Shadow
    private int slotCount;

    @Shadow
    private ItemStack[] protoStack;

    @Inject(method = "serializeNBT", at = @At("HEAD"))
    private void clampStackSizesOnSerialize(HolderLookup.Provider registries, CallbackInfoReturnable<CompoundTag> cir) {
        if (!EnableFixesConfig.enableStorageDrawerFix.get()) return;

        // Walks only the first slotCount entries of protoStack. For example, a count of 128
        // becomes 99, while 99 or fewer stay as they are.
        for (int i = 0; i < slotCount; ++i) {
            // Only affect non-empty stacks
            if (!protoStack[i].isEmpty() && protoStack[i].getCount() > 99) {
                protoStack[i].setCount(99);
            }
        }
    }
}
