/* Stand-in of NeoForge's ItemResource: an item without a count. */
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemResource(Item item) {
    public static ItemResource of(ItemStack stack) {
        return new ItemResource(stack.getItem());
    }

    public boolean matches(ItemStack stack) {
        // Compares only the item; NeoForge also compares components.
        return stack.getItem() == item;
    }

    public ItemStack toStack(int count) {
        return new ItemStack(item, count);
    }
}
