/* Stand-in of Opolis Utilities' ItemRepairerBlockEntity. */
package com.quarivik.opolisutilities.block.entity.custom;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ItemRepairerBlockEntity extends MachineBlockEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    public ItemRepairerBlockEntity(BlockPos pos) {
        super(pos, 400);
    }

    @Override
    public ItemStackHandler getInventory() {
        return inventory;
    }
}
