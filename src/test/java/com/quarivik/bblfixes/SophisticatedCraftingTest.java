/*
 * Checks that the crafting grid's result follows the grid when its slots are emptied one by one,
 * with the Sophisticated crafting option on and with all options off.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.p3pp3rf1y.sophisticatedcore.upgrades.crafting.CraftingItemHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SophisticatedCraftingTest {
    @TempDir
    Path gameDir;

    /**
     * Planks in slots 0 and 3, one above the other in a 3-wide grid, give sticks; then all nine
     * slots are emptied one at a time through setItem.
     */
    private static CraftingItemHandler sticksRecipe() {
        CraftingItemHandler grid = new CraftingItemHandler(List.of(new ItemStack(Items.OAK_PLANKS, 1), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.OAK_PLANKS, 1)));
        assertEquals(Items.STICK, grid.getResult().getItem());
        for (int slot = 0; slot < 9; slot++) {
            grid.setItem(slot, ItemStack.EMPTY);
        }
        return grid;
    }

    @Test
    void clearingTheGridSlotBySlotClearsTheResult() throws Exception {
        TestGame.start(gameDir, "Enable Sophisticated crafting fix");
        CraftingItemHandler grid = sticksRecipe();
        assertTrue(grid.getResult().isEmpty());

        // One oak log in the centre slot gives 4 planks, so the result is still worked out after
        // the clearing.
        grid.setItem(4, new ItemStack(Items.OAK_LOG, 1));
        assertEquals(Items.OAK_PLANKS, grid.getResult().getItem());
        assertEquals(4, grid.getResult().getCount());
    }

    @Test
    void withTheFixOffTheOldResultStays() throws Exception {
        TestGame.start(gameDir);
        // All options off: after the clearing the result still shows sticks.
        assertEquals(Items.STICK, sticksRecipe().getResult().getItem());
    }
}
