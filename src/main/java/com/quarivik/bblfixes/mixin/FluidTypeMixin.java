package com.quarivik.bblfixes.mixin;

import com.quarivik.bblfixes.event.FluidMovementFix;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restores default water-style movement for non-vanilla {@link FluidType}s that are not
 * water-like yet provide no {@code move} implementation of their own.
 *
 * Detection logic:
 *  - {@code getIsWaterLike} returns {@code false}.
 *  - The fluid type is not vanilla.
 *  - The fluid type does NOT override either {@code move} method.
 *
 * The fix makes {@code getIsWaterLike()} return {@code true} and records the class in
 * {@link FluidMovementFix}.
 */
@Mixin(FluidType.class)
public abstract class FluidTypeMixin {

    /** Per-class cache of "does this FluidType override move". */
    @Unique
    private static final Map<Class<?>, Boolean> bbl$overridesMoveCache = new ConcurrentHashMap<>();

    /**
     * Injected at RETURN so the original value is seen first. Only false results are overridden.
     */
    @Inject(method = "getIsWaterLike", at = @At("RETURN"), cancellable = true)
    private void bbl$restoreDefaultFluidMovement(CallbackInfoReturnable<Boolean> cir) {
        FluidType self = (FluidType) (Object) this;

        // Already water-like — leave it alone.
        if (cir.getReturnValueZ()) return;

        // Vanilla fluid types and any subclass that overrides move
        // handle movement themselves.
        if (self.isVanilla()) return;
        // The cheap checks run first. The reflective override check is cached per class.
        if (bbl$overridesMove(self)) return;

        // The class is marked before returning true, so the warning handler can recognise this
        // type.
        FluidMovementFix.markPatched(self.getClass());
        cir.setReturnValue(true);
    }

    @Unique
    private static boolean bbl$overridesMove(FluidType type) {
        // Cached per concrete class, so the reflective lookup runs once per class however many
        // instances exist.
        return bbl$overridesMoveCache.computeIfAbsent(type.getClass(), clazz ->
                bbl$declaresOwn(clazz, "move", FluidState.class, LivingEntity.class, Vec3.class, double.class)
                        || bbl$declaresOwn(clazz, "move", LivingEntity.class, Vec3.class, double.class));
    }

    @Unique
    private static boolean bbl$declaresOwn(Class<?> clazz, String name, Class<?>... params) {
        try {
            // getMethod finds public methods, including inherited ones. A declaring class other
            // than FluidType means some class in the chain overrides move. A missing or non-public
            // method counts as not overriding.
            Method m = clazz.getMethod(name, params);
            return m.getDeclaringClass() != FluidType.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
