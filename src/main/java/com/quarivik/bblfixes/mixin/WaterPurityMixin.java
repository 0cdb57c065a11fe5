/*
 * Makes three static WaterPurity methods exit at their head for vanilla water buckets while
 * enabledBucketFix is on. Every other item, and any item while the flag is off, runs the original
 * method.
 */
package com.quarivik.bblfixes.mixin;

import cn.mlus.thirst.content.purity.WaterPurity;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When the bucket fix is enabled, Thirst adds no purity to water buckets and does not treat them as
 * water-filled containers.
 */
@Mixin(WaterPurity.class)
public class WaterPurityMixin {

    @Inject(method = "addPurity(Lnet/minecraft/world/item/ItemStack;I)Lnet/minecraft/world/item/ItemStack;",
            at = @At("HEAD"), cancellable = true)
    private static void skipBucketPurity(ItemStack item, int purity, CallbackInfoReturnable<ItemStack> cir) {
        // The flag is read on each call, so changing it takes effect without reloading.
        if (!EnableFixesConfig.enabledBucketFix.get()) return;
        if (item.getItem() == Items.WATER_BUCKET) {
            // Returning the input stack itself cancels the original, so the bucket comes back as
            // it went in.
            cir.setReturnValue(item);
        }
    }

    /**
     * Same guard for the overload that reads purity from a world position; pos and level are
     * ignored for a bucket.
     */
    @Inject(method = "addPurity(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/Level;)Lnet/minecraft/world/item/ItemStack;",
            at = @At("HEAD"), cancellable = true)
    private static void skipBucketPurityFromWorld(ItemStack item, BlockPos pos, Level level,
                                                  CallbackInfoReturnable<ItemStack> cir) {
        if (!EnableFixesConfig.enabledBucketFix.get()) return;
        if (item.getItem() == Items.WATER_BUCKET) {
            cir.setReturnValue(item);
        }
    }

    @Inject(method = "isWaterFilledContainer(Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"), cancellable = true)
    private static void bucketIsNotWaterContainer(ItemStack item, CallbackInfoReturnable<Boolean> cir) {
        if (!EnableFixesConfig.enabledBucketFix.get()) return;
        if (item.getItem() == Items.WATER_BUCKET) {
            // While the fix is on, callers of isWaterFilledContainer never see a water bucket as a
            // water-filled container.
            cir.setReturnValue(false);
        }
    }
}
