/* Stand-in of LootJS's ItemPredicateWrapper: turns a script value into an ItemPredicate. */
package com.almostreliable.lootjs.kube.wrappers;

import com.almostreliable.lootjs.core.filters.ItemFilter;

import dev.latvian.mods.rhino.Context;
import dev.latvian.mods.rhino.type.TypeInfo;

import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemPredicateWrapper {
    /** An ItemPredicate stays as it is, an ItemFilter is wrapped, anything else is read as an item id. */
    public static ItemPredicate of(Context cx, Object o, TypeInfo target) {
        if (o instanceof ItemPredicate predicate) {
            return predicate;
        }
        if (o instanceof ItemFilter filter) {
            return new ItemPredicate(filter::test);
        }
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(String.valueOf(o)));
        ItemFilter byId = stack -> stack.is(item);
        return of(cx, byId, target);
    }
}
