/*
 * Checks two values with no host or config: every Opolis Utilities machine takes 220 ticks per
 * output, and the derrick console measures the pipe against a water table at 0.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quarivik.opolisutilities.block.entity.custom.ClocheBlockEntity;
import com.quarivik.opolisutilities.block.entity.custom.FluidGeneratorBlockEntity;
import com.quarivik.opolisutilities.block.entity.custom.ItemRepairerBlockEntity;
import com.quarivik.opolisutilities.block.entity.custom.MachineBlockEntity;
import com.quarivik.opolisutilities.block.entity.custom.ResourceGeneratorBlockEntity;

import flaxbeard.immersivepetroleum.client.gui.machines.IPContainerScreen_Derrick;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MachineFixesTest {
    @Test
    void aChangedOpolisMachineInventoryTakes220Ticks() {
        BlockPos pos = new BlockPos(0, 64, 0);
        // Each machine is checked as a fresh entity, and the assertion message names the class
        // that fails.
        for (MachineBlockEntity machine : List.of(new ClocheBlockEntity(pos), new FluidGeneratorBlockEntity(pos),
                new ItemRepairerBlockEntity(pos), new ResourceGeneratorBlockEntity(pos))) {
            machine.getInventory().setStackInSlot(0, new ItemStack(Items.STICK, 1));
            // Expected 220 although the constructors pass 600, 200, 400 and 100.
            assertEquals(220, machine.maxProgress, machine.getClass().getSimpleName());
            // MachineBlockEntity.tick raises progress once per tick while slot 0 holds something,
            // so after 219 ticks progress is 219 and slot 1 is still empty; the 220th tick reaches
            // maxProgress, resets progress and puts one stick in slot 1.
            for (int i = 0; i < 219; i++) {
                machine.tick();
            }
            assertEquals(0, machine.getInventory().getStackInSlot(1).getCount());
            machine.tick();
            assertEquals(1, machine.getInventory().getStackInSlot(1).getCount());
        }
    }

    @Test
    void theDerrickConsoleDrawsAWaterTableLevelOf0() {
        GuiGraphics graphics = new GuiGraphics();
        // Derrick at Y 70: a water table at 0 gives 70 − 0 = 70, where the console's own 62 would
        // give 8.
        new IPContainerScreen_Derrick.StatusConsole(70).draw(graphics, 0, 0);
        assertEquals(List.of("Derrick at Y 70", "Pipe to water table: 70"), graphics.getDrawn());
    }
}
