/* Stand-in of a plain item container: a chest of a given size, offering its slots as an item handler. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ChestBlockEntity extends BlockEntity {
    private final ItemStackHandler items;

    public ChestBlockEntity(BlockPos pos, int size) {
        super(pos);
        this.items = new ItemStackHandler(size) {
            @Override
            protected void onContentsChanged(int slot) {
                setChanged();
            }
        };
    }

    public ItemStackHandler getItems() {
        return items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, C context) {
        return capability == Capabilities.Item.BLOCK ? (T) items : null;
    }
}
