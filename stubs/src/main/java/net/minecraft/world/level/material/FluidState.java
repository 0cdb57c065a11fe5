/* Stand-in of Minecraft's FluidState: the fluid in a block space, with its NeoForge fluid type. */
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public record FluidState(FluidType type) {
    /** No fluid: its type is air, as NeoForge's EMPTY_TYPE is. */
    public static final FluidState EMPTY = new FluidState(new FluidType("block.minecraft.air") {
        @Override
        public boolean isAir() {
            return true;
        }

        @Override
        public boolean isVanilla() {
            return true;
        }
    });

    public FluidType getFluidType() {
        return type;
    }
}
