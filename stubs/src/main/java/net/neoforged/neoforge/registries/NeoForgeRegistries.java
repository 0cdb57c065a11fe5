/* Stand-in of NeoForge's NeoForgeRegistries: the fluid type registry. */
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.fluids.FluidType;

public final class NeoForgeRegistries {
    public static final Registry<FluidType> FLUID_TYPES = new Registry<>(null);

    private NeoForgeRegistries() {
    }
}
