/*
 * Adds a second accepted item to Simulated's physics staff packet check. At the head of
 * validateWorthyness, both of the player's hands are checked by item registry id, and a match
 * returns true before the original check runs.
 */
package com.quarivik.bblfixes.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets a player holding the Create: Thrusters physics staff in either hand pass Simulated's
 * {@code PhysicsStaffActionPacket.validateWorthyness} check.
 */
@Mixin(targets = "dev.simulated_team.simulated.network.packets.physics_staff.PhysicsStaffActionPacket", remap = false)
public class SimPhysicsStaffPacketMixin {

    /**
     * Matched by registry id rather than item class, so this code needs no compile-time reference
     * to Create: Thrusters.
     */
    private static final Identifier GADGETS_PHYSICS_STAFF =
            Identifier.fromNamespaceAndPath("createthrusters", "physics_staff");

    @Inject(method = "validateWorthyness", at = @At("HEAD"), cancellable = true)
    private static void acceptGadgetsPhysicsStaff(CallbackInfoReturnable<Boolean> cir,
                                                  @Local(argsOnly = true) Player player) {
        // No match leaves cir untouched, so the original check still decides; this can only grant,
        // never deny.
        if (isGadgetsStaff(player.getMainHandItem()) || isGadgetsStaff(player.getOffhandItem())) {
            cir.setReturnValue(true);
        }
    }

    private static boolean isGadgetsStaff(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(GADGETS_PHYSICS_STAFF);
    }
}
