/* Stand-in of NeoForge's FluidType: how a fluid behaves; a mod's fluid extends it. */
package net.neoforged.neoforge.fluids;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class FluidType {
    private final String descriptionId;

    public FluidType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    /** Whether entities move in the fluid as in water. */
    public boolean getIsWaterLike() {
        return false;
    }

    public boolean isVanilla() {
        return false;
    }

    public boolean isAir() {
        return false;
    }

    public Component getDescription() {
        return Component.literal(descriptionId);
    }

    /** Moves the entity in the fluid and answers whether it did; a type overrides it for its own movement. */
    public boolean move(FluidState state, LivingEntity entity, Vec3 movementVector, double gravity) {
        return false;
    }
}
