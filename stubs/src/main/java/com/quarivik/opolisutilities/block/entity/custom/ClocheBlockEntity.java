/* Stand-in of Opolis Utilities' ClocheBlockEntity. */
package com.quarivik.opolisutilities.block.entity.custom;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ClocheBlockEntity extends MachineBlockEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    public ClocheBlockEntity(BlockPos pos) {
        super(pos, 600);
    }

    @Override
    public ItemStackHandler getInventory() {
        return inventory;
    }
}
