/*
 * Adds a tag-based exclusion to Sable's connected-block gathering by redirecting one air check.
 */
package com.quarivik.bblfixes.mixin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes Sable's {@code gatherConnectedBlocks} treat blocks in the {@code bblfixes:sub_level_exclusions}
 * tag like air, so they are not gathered into an assembled sub-level.
 */
@Mixin(targets = "dev.ryanhcode.sable.api.SubLevelAssemblyHelper", remap = false)
public class SableAssemblyHelperMixin {

    /**
     * Same tag id as SimAssemblyContraptionMixin, so one data-pack tag excludes blocks from both
     * Sable and Simulated assembly; an empty tag leaves behaviour unchanged.
     */
    private static final TagKey<Block> SUB_LEVEL_EXCLUSIONS = TagKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("bblfixes", "sub_level_exclusions"));

    /**
     * ordinal = 1 replaces only the second isAir call in gatherConnectedBlocks; other isAir calls
     * there keep their original results.
     */
    @Redirect(method = "gatherConnectedBlocks", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;isAir()Z", ordinal = 1))
    private static boolean skipExcludedBlocks(BlockState state) {
        return state.isAir() || state.is(SUB_LEVEL_EXCLUSIONS);
    }
}
