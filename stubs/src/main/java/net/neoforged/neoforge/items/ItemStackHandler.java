/* Stand-in of NeoForge's ItemStackHandler: slots of up to 64 items, also the transfer API's item handler. */
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class ItemStackHandler implements ResourceHandler<ItemResource> {
    private static final int SLOT_LIMIT = 64;

    protected final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    protected void onContentsChanged(int slot) {
    }

    @Override
    public int size() {
        return stacks.length;
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(stacks[index]);
    }

    @Override
    public int insert(ItemResource resource, int amount, Transaction transaction) {
        return move(resource, amount, 1, transaction);
    }

    @Override
    public int extract(ItemResource resource, int amount, Transaction transaction) {
        return move(resource, amount, -1, transaction);
    }

    /** Adds (sign 1) or takes (sign -1) up to amount of the resource, slot by slot. */
    private int move(ItemResource resource, int amount, int sign, Transaction transaction) {
        int moved = 0;
        for (int slot = 0; slot < stacks.length && moved < amount; slot++) {
            ItemStack old = stacks[slot];
            if (resource.matches(old) || sign > 0 && old.isEmpty()) {
                // Every slot takes up to 64 whatever the item, where NeoForge also caps it at the
                // item's own max stack size.
                int count = Math.min(amount - moved, sign > 0 ? SLOT_LIMIT - old.getCount() : old.getCount());
                int changed = slot;
                transaction.onRollback(() -> setStackInSlot(changed, old));
                setStackInSlot(slot, resource.toStack(old.getCount() + sign * count));
                moved += count;
            }
        }
        return moved;
    }
}
