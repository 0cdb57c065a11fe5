/*
 * Keeps compactor item stacks within their normal maximum size, when the strainers fix is enabled
 * in config. Before the entity is saved, every stack in its first 18 slots is cut down to its max
 * size. An insert into the input slots with an oversized stack is split across the inputs instead
 * of going through the original insertIntoInputs.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;
import com.quarivik.strainers.block.entity.CompactorBlockEntity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CompactorBlockEntity.class)
public abstract class CompactorBlockEntityMixin {

    @Inject(method = "saveAdditional", at = @At("HEAD"))
    private void clampStacksBeforeSerialize(CompoundTag compoundTag, HolderLookup.Provider provider, CallbackInfo ci) {
        if (!EnableFixesConfig.enableStrainersFix.get()) return;

        CompactorBlockEntity compactor = (CompactorBlockEntity)(Object)this;

        // Clamping changes the live stacks rather than copies, so the reduced counts remain after
        // saving. The loop needs the handler to have at least 18 slots.
        for (int slot = 0; slot < 18; ++slot) {
            ItemStack stack = compactor.getItemStackHandler().getStackInSlot(slot);
            if (!stack.isEmpty() && stack.getCount() > stack.getMaxStackSize()) {
                stack.setCount(stack.getMaxStackSize());
            }
        }
    }

    @Inject(method = "insertIntoInputs", at = @At("HEAD"), cancellable = true)
    private void clampInsertIntoInputs(ItemStack stack, boolean simulate, CallbackInfoReturnable<ItemStack> cir) {
        if (!EnableFixesConfig.enableStrainersFix.get()) return;

        CompactorBlockEntity compactor = (CompactorBlockEntity)(Object)this;
        // Stacks at or below their max size fall through to the original method. Only oversized
        // ones are handled here, and setting a return value ends the call early.
        if (stack.getCount() > stack.getMaxStackSize()) {
            int remaining = stack.getCount();
            ItemStack originalStack = stack.copy();

            // Example: 150 items with a max of 64 fill empty inputs as 64, then 64, then 22, and
            // EMPTY is returned. If the inputs run out first, the rest is returned as leftover.
            for (int slot : CompactorBlockEntity.INPUT_SLOTS) {
                ItemStack existing = compactor.getItemStackHandler().getStackInSlot(slot);

                if (existing.isEmpty()) {
                    int toInsert = Math.min(stack.getMaxStackSize(), remaining);
                    ItemStack inserted = originalStack.copy();
                    inserted.setCount(toInsert);
                    // A simulated insert works out the same remainder but leaves the slots
                    // unchanged.
                    if (!simulate) {
                        compactor.getItemStackHandler().setStackInSlot(slot, inserted);
                    }
                    remaining -= toInsert;
                    if (remaining <= 0) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                } else if (ItemStack.isSameItemSameComponents(existing, stack) && existing.getCount() < existing.getMaxStackSize()) {
                    int space = existing.getMaxStackSize() - existing.getCount();
                    int toInsert = Math.min(space, remaining);
                    if (!simulate) {
                        existing.grow(toInsert);
                        compactor.getItemStackHandler().setStackInSlot(slot, existing);
                    }
                    remaining -= toInsert;
                    if (remaining <= 0) {
                        cir.setReturnValue(ItemStack.EMPTY);
                        return;
                    }
                }
            }

            ItemStack leftover = originalStack.copy();
            leftover.setCount(remaining);
            cir.setReturnValue(leftover);
        }
    }
}
