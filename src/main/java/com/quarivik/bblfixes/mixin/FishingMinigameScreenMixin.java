/*
 * Swaps a locally computed value in the fishing overhaul minigame's render for the partial tick
 * argument, controlled by a config flag.
 */
package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "github.pitbox46.fishingoverhaul.MinigameScreen")
public class FishingMinigameScreenMixin {

    /**
     * Runs at each store into local slot 5 of render; the config is read on every call, so
     * toggling it applies at once.
     */
    @ModifyVariable(method = "render", at = @At("STORE"), index = 5, remap = false)
    private float useFrameTime(float frameTime, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!EnableFixesConfig.enableFishingOverhaulMinigameFix.get()) {
            return frameTime;
        }
        return partialTick;
    }

}
