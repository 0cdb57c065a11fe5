/* Stand-in of Opolis Utilities' ResourceGeneratorBlockEntity. */
package com.quarivik.opolisutilities.block.entity.custom;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ResourceGeneratorBlockEntity extends MachineBlockEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    public ResourceGeneratorBlockEntity(BlockPos pos) {
        super(pos, 100);
    }

    @Override
    public ItemStackHandler getInventory() {
        return inventory;
    }
}
