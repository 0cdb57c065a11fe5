/* Stand-in of Opolis Utilities' FluidGeneratorBlockEntity. */
package com.quarivik.opolisutilities.block.entity.custom;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FluidGeneratorBlockEntity extends MachineBlockEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    public FluidGeneratorBlockEntity(BlockPos pos) {
        super(pos, 200);
    }

    @Override
    public ItemStackHandler getInventory() {
        return inventory;
    }
}
