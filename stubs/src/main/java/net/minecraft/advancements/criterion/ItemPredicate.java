/* Stand-in of Minecraft's ItemPredicate: a test of an ItemStack. */
package net.minecraft.advancements.criterion;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public record ItemPredicate(Predicate<ItemStack> test) implements Predicate<ItemStack> {
    @Override
    public boolean test(ItemStack stack) {
        return test.test(stack);
    }
}
