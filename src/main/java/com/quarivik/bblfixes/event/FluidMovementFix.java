package com.quarivik.bblfixes.event;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.neoforge.fluids.FluidType;

/**
 * Tracks the {@link FluidType} subclasses our mixin has patched to look water-like, so we know
 * which fluids deserve follow-up warnings (e.g. from {@link FluidStuckWarningHandler}).
 */
public final class FluidMovementFix {

    /** Subclasses we patched so the warning handler knows which fluid types to flag for players. */
    private static final Set<Class<?>> PATCHED_CLASSES = ConcurrentHashMap.newKeySet();

    private FluidMovementFix() {
    }

    /**
     * May be called repeatedly for the same class from the getIsWaterLike hook. The set ignores
     * duplicates and tolerates concurrent calls.
     */
    public static void markPatched(Class<?> fluidTypeClass) {
        PATCHED_CLASSES.add(fluidTypeClass);
    }

    /**
     * Exact class match: a subclass of a patched class counts only if it was marked itself.
     */
    public static boolean isPatched(FluidType type) {
        return PATCHED_CLASSES.contains(type.getClass());
    }

    /**
     * Read-only view that still reflects classes marked later.
     */
    public static Set<Class<?>> patchedClasses() {
        return Collections.unmodifiableSet(PATCHED_CLASSES);
    }
}
