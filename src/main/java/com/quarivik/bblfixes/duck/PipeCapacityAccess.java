package com.quarivik.bblfixes.duck;

/**
 * Implemented onto Classic Pipes' {@code ItemPipeEntity} via {@link com.quarivik.bblfixes.mixin.ItemPipeEntityMixin}.
 * Lets callers check the pipe's load without needing to know about the internal
 * {@code contents}/{@code queued} lists.
 */
public interface PipeCapacityAccess {
    /** Whether the pipe is still below the {@link com.quarivik.bblfixes.mixin.ItemPipeEntityMixin} cap. */
    boolean bblfixes$hasCapacity();

    /** Whether the pipe holds no items at all. */
    boolean bblfixes$isClear();
}
