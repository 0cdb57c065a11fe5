/*
 * Stand-in of Minecraft's Registry: values under ids, with the tags that data packs bind to them.
 * A registry with a default id answers unknown values and ids with it, as a defaulted one does.
 */
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Identifier defaultKey;
    private final Map<Identifier, T> byKey = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(Identifier defaultKey) {
        this.defaultKey = defaultKey;
    }

    public <V extends T> V register(Identifier id, V value) {
        byKey.put(id, value);
        keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.getOrDefault(value, defaultKey);
    }

    public T getValue(Identifier id) {
        return byKey.getOrDefault(id, byKey.get(defaultKey));
    }

    /** Binds a tag to its values, as loading a data pack's tag file does. */
    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(Set.of(values));
    }

    public boolean isInTag(T value, TagKey<T> tag) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }
}
