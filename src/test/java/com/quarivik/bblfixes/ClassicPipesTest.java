/*
 * Checks how item pipes move, store and hand on items with the Classic Pipes option of fixes.toml
 * switched on, and with every option off. Each test writes its config and starts the host through
 * TestGame.start, then places chests and pipes in one ServerLevel around PIPE. Pipes are driven
 * either by tick, which runs tickServer as the level would, or by deliver, which calls the
 * insertion handler directly as a pipe does when an item reaches its target side.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jagm.classicpipes.blockentity.CopperPipeEntity;
import jagm.classicpipes.blockentity.ItemPipeEntity;
import jagm.classicpipes.services.LoaderService;
import jagm.classicpipes.util.ItemInPipe;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassicPipesTest {
    /**
     * Key that TestGame.start writes as true; it has to match the option name that fixes.toml
     * uses, as StartTest checks.
     */
    private static final String FIX = "Enable Classic Pipes fix";
    /**
     * The tested pipe always stands here and chests go on its sides; tick and deliver always pass
     * this position, so a pipe placed elsewhere is never ticked.
     */
    private static final BlockPos PIPE = new BlockPos(0, 64, 0);

    @TempDir
    Path gameDir;
    private final ServerLevel level = new ServerLevel();

    private <T extends BlockEntity> T place(T blockEntity) {
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    /**
     * Puts a chest on the given side of PIPE with the stack in slot 0; ItemStack.EMPTY gives an
     * empty target chest.
     */
    private ChestBlockEntity chest(Direction side, ItemStack stack) {
        ChestBlockEntity chest = place(new ChestBlockEntity(PIPE.relative(side), 1));
        chest.getItems().setStackInSlot(0, stack);
        return chest;
    }

    private void tick(ItemPipeEntity pipe, int ticks) {
        for (int i = 0; i < ticks; i++) {
            pipe.tickServer(level, PIPE, level.getBlockState(PIPE));
        }
    }

    /**
     * Returns true when the item has left the pipe, which is when ItemPipeEntity.tickServer drops
     * it from its contents.
     */
    private boolean deliver(ItemPipeEntity pipe, ItemInPipe item) {
        return LoaderService.INSTANCE.handleItemInsertion(pipe, level, PIPE, level.getBlockState(PIPE), item);
    }

    @Test
    void aCopperPipeExtractsOnlyWhenEmptyAndDeliversToTheNextContainer() throws Exception {
        TestGame.start(gameDir, FIX);
        ChestBlockEntity source = chest(Direction.WEST, new ItemStack(Items.STICK, 2));
        ChestBlockEntity target = chest(Direction.EAST, ItemStack.EMPTY);
        CopperPipeEntity pipe = place(new CopperPipeEntity(PIPE));

        // Two ticks move only one of the two sticks: the first tick pulls one (2 to 1) and the
        // second pulls nothing because the pipe is not empty.
        tick(pipe, 2);
        assertEquals(1, source.getItems().getStackInSlot(0).getCount());
        assertEquals(1, pipe.getItems().size());
        // After 16 ticks in all, both sticks have passed through the pipe into the east chest one
        // at a time.
        tick(pipe, 14);
        assertTrue(source.getItems().getStackInSlot(0).isEmpty());
        assertEquals(2, target.getItems().getStackInSlot(0).getCount());
    }

    @Test
    void aFullPipeDropsTheNextItemAtItsPosition() throws Exception {
        TestGame.start(gameDir, FIX);
        ItemPipeEntity pipe = place(new ItemPipeEntity(PIPE));
        // Inclusive bound: 65 sticks for a pipe that keeps 64, so exactly one overflows into a
        // dropped item at PIPE.
        for (int i = 0; i <= 64; i++) {
            pipe.insertPipeItem(level, new ItemInPipe(new ItemStack(Items.STICK, 1), Direction.WEST));
        }
        assertEquals(64, pipe.getItems().size());
        assertEquals(PIPE, level.getItemEntities().getFirst().pos());
        assertEquals(1, level.getItemEntities().size());
    }

    @Test
    void itemsReachingAContainerGoInThroughItsHandlerAndTheRestIsRoutedOn() throws Exception {
        TestGame.start(gameDir, FIX);
        ItemPipeEntity pipe = place(new ItemPipeEntity(PIPE));
        ChestBlockEntity chest = chest(Direction.EAST, new ItemStack(Items.STICK, 24));
        ItemPipeEntity nextPipe = place(new ItemPipeEntity(PIPE.relative(Direction.WEST)));
        ItemInPipe item = new ItemInPipe(new ItemStack(Items.STICK, 64), Direction.WEST);
        item.setTargetDirection(Direction.EAST);

        // The chest's 24 sticks take 40 more to reach 64, so 64 − 40 = 24 stay on the item; the
        // call reports false because the item remains, and the item is turned toward WEST to be
        // routed on.
        assertFalse(deliver(pipe, item));
        assertEquals(64, chest.getItems().getStackInSlot(0).getCount());
        assertEquals(24, item.getStack().getCount());
        assertEquals(Direction.WEST, item.getTargetDirection());

        // Refilled to 40 so the 24 left fit exactly (40 + 24 = 64); with nothing left the call
        // reports true.
        chest.getItems().setStackInSlot(0, new ItemStack(Items.STICK, 40));
        item.setTargetDirection(Direction.EAST);
        assertTrue(deliver(pipe, item));
        assertEquals(64, chest.getItems().getStackInSlot(0).getCount());

        // nextPipe lies west of PIPE and is never ticked, so the handed-on item is counted among
        // its queued items.
        item.setTargetDirection(Direction.WEST);
        assertTrue(deliver(pipe, item));
        assertEquals(1, nextPipe.getItems().size());
    }

    @Test
    void withTheFixOffThePipesBehaveAsTheModAlone() throws Exception {
        // No option names, so fixes.toml holds only the section header and every option keeps its
        // default.
        TestGame.start(gameDir);
        ChestBlockEntity source = chest(Direction.WEST, new ItemStack(Items.STICK, 2));
        CopperPipeEntity pipe = place(new CopperPipeEntity(PIPE));
        // Both sticks leave the source in two ticks: extraction does not wait for the pipe to
        // empty.
        tick(pipe, 2);
        assertTrue(source.getItems().getStackInSlot(0).isEmpty());

        ChestBlockEntity chest = chest(Direction.EAST, new ItemStack(Items.STICK, 24));
        ItemInPipe item = new ItemInPipe(new ItemStack(Items.STICK, 64), Direction.WEST);
        item.setTargetDirection(Direction.EAST);
        assertFalse(deliver(pipe, item));
        assertEquals(24, chest.getItems().getStackInSlot(0).getCount());
        assertEquals(64, item.getStack().getCount());

        // The same ItemInPipe is inserted 64 times; with the 2 extracted sticks that makes 66
        // entries and nothing is dropped.
        for (int i = 0; i < 64; i++) {
            pipe.insertPipeItem(level, item);
        }
        assertEquals(66, pipe.getItems().size());
        assertTrue(level.getItemEntities().isEmpty());
    }
}
