/*
 * Injects at the head of Simulated's movementAllowed; a tagged block gets false immediately and
 * the original body never runs for it.
 */
package com.quarivik.bblfixes.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Simulated's {@code SimAssemblyContraption.movementAllowed} fail for blocks in the
 * {@code bblfixes:sub_level_exclusions} tag, so assembly leaves them behind. All other blocks use
 * the original check.
 */
@Mixin(targets = "dev.simulated_team.simulated.util.assembly.SimAssemblyContraption", remap = false)
public class SimAssemblyContraptionMixin {

    /**
     * Shares its id with the tag key in SableAssemblyHelperMixin, so one tag entry covers both
     * assembly systems.
     */
    private static final TagKey<Block> SUB_LEVEL_EXCLUSIONS = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("bblfixes", "sub_level_exclusions"));

    @Inject(method = "movementAllowed", at = @At("HEAD"), cancellable = true)
    private void excludeTaggedBlocks(BlockState state, Level level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Only tagged blocks are decided here; returning without setting a value lets the original
        // check run, so this can forbid movement but never permit it.
        if (state.is(SUB_LEVEL_EXCLUSIONS)) {
            cir.setReturnValue(false);
        }
    }
}
