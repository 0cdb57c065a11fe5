/* Stand-in of LootJS's ItemFilter: a test of an ItemStack. */
package com.almostreliable.lootjs.core.filters;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ItemFilter {
    boolean test(ItemStack stack);

    /** Matches the items in an item tag, given as "namespace:path" or "#namespace:path". */
    static ItemFilter tag(String tag) {
        TagKey<Item> key = TagKey.create(Registries.ITEM, Identifier.parse(tag.startsWith("#") ? tag.substring(1) : tag));
        return stack -> stack.is(key);
    }
}
