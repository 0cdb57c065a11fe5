/*
 * Adjusts each block state that Sable's moveBlocks gets back from AssemblyTransform.apply, setting
 * its waterlogged flag from where the block lands. The destination is taken as the third BlockPos
 * local of moveBlocks, and the level comes from the transform argument.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.api.SubLevelAssemblyHelper;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Recomputes the waterlogged state of blocks moved by Sable's {@code moveBlocks}: blocks landing
 * inside a sub-level are dry, blocks landing elsewhere are waterlogged only if water is at the new
 * position.
 */
@Mixin(value = SubLevelAssemblyHelper.class, remap = false)
public class SableMoveBlocksMixin {

    /**
     * Rewrites only {@link BlockStateProperties#WATERLOGGED} on states that have it; everything else
     * passes through unchanged.
     */
    @ModifyExpressionValue(method = "moveBlocks", at = @At(value = "INVOKE",
            target = "Ldev/ryanhcode/sable/api/SubLevelAssemblyHelper$AssemblyTransform;apply(Lnet/minecraft/world/level/block/state/BlockState;)Lnet/minecraft/world/level/block/state/BlockState;"))
    private static BlockState dryOnAssembly(BlockState state,
                                            @Local(argsOnly = true) SubLevelAssemblyHelper.AssemblyTransform transform,
                                            @Local(ordinal = 2) BlockPos newPos) {
        // With the config off, the transformed state is returned exactly as apply produced it.
        if (!EnableFixesConfig.enableDryShipAssembly.get()) return state;
        // Needed because setValue throws for a property the state does not have.
        if (!state.hasProperty(BlockStateProperties.WATERLOGGED)) return state;

        ServerLevel level = transform.getLevel();
        // getContainer may return null, which the next line treats as not landing on a ship.
        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);

        // Inside sub-level bounds the block stays dry; elsewhere it takes the water at its new position.
        boolean ontoShip = container != null && container.inBounds(newPos);
        // Only the water type counts: a destination holding flowing water or any other fluid gives
        // wet = false, as does any position inside sub-level bounds.
        boolean wet = !ontoShip && level.getFluidState(newPos).getType() == Fluids.WATER;
        return state.setValue(BlockStateProperties.WATERLOGGED, wet);
    }
}
