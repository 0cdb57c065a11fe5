/*
 * Rewrites every int constant 62 inside the draw method of the Derrick screen's status console to
 * 0, changing that drawn value with no config switch.
 */
package com.quarivik.bblfixes.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "flaxbeard.immersivepetroleum.client.gui.machines.IPContainerScreen_Derrick$StatusConsole")
public class DerrickStatusConsoleMixin {
    @ModifyConstant(method = "draw",
            constant = @Constant(intValue = 62))
    private int changeWaterTableLevel(int original) {
        return 0;
    }
}
