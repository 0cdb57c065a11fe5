/*
 * Stand-in of what Opolis Utilities' machines share: while the input slot (0) holds something, the
 * tick advances the progress and at maxProgress makes one more of the input's item in slot 1.
 */
package com.quarivik.opolisutilities.block.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class MachineBlockEntity extends BlockEntity {
    public int maxProgress;
    public int progress;

    protected MachineBlockEntity(BlockPos pos, int maxProgress) {
        super(pos);
        this.maxProgress = maxProgress;
    }

    public abstract ItemStackHandler getInventory();

    public void tick() {
        ItemStack input = getInventory().getStackInSlot(0);
        if (input.isEmpty()) {
            progress = 0;
        } else if (++progress >= maxProgress) {
            progress = 0;
            getInventory().setStackInSlot(1, new ItemStack(input.getItem(), getInventory().getStackInSlot(1).getCount() + 1));
        }
    }
}
