/*
 * Checks two behaviours with no host or config: blocks in the bblfixes:sub_level_exclusions tag
 * neither join an assembly nor carry the blocks beyond them along, and a player holding either
 * mod's physics staff in either hand passes the worthiness check. Each test uses a fresh
 * ServerLevel and builds its blocks, tag and players directly.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ryanhcode.sable.api.SubLevelAssemblyHelper;
import dev.simulated_team.simulated.network.packets.physics_staff.PhysicsStaffActionPacket;
import dev.simulated_team.simulated.util.assembly.SimAssemblyContraption;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SubLevelTest {
    private final ServerLevel level = new ServerLevel();

    @Test
    void blocksInTheExclusionTagAreLeftBehindByAssembly() {
        Block anchor = new Block(2);
        // Only this block is in the exclusion tag; stone and bedrock are not.
        BuiltInRegistries.BLOCK.bindTag(TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("bblfixes", "sub_level_exclusions")), anchor);
        BlockPos start = new BlockPos(0, 64, 0);
        BlockPos above = new BlockPos(0, 65, 0);
        BlockPos anchorPos = new BlockPos(1, 64, 0);
        // Layout at Y 64 along X: start, anchor, beyondAnchor, with above on top of start. A
        // six-side flood fill from start would take all four, since beyondAnchor touches anchor.
        BlockPos beyondAnchor = new BlockPos(2, 64, 0);
        for (BlockPos pos : List.of(start, above, beyondAnchor)) {
            level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        level.setBlockAndUpdate(anchorPos, anchor.defaultBlockState());

        // Expected {start, above}: the anchor is left behind, and beyondAnchor, reached only
        // through it, is left with it.
        assertEquals(Set.of(start, above), SubLevelAssemblyHelper.gatherConnectedBlocks(level, start));
        SimAssemblyContraption contraption = new SimAssemblyContraption();
        // The tagged anchor may not move and plain stone may; bedrock still may not, being
        // unbreakable (destroy speed -1), so the tag adds to the unbreakable rule.
        assertFalse(contraption.movementAllowed(anchor.defaultBlockState(), level, anchorPos));
        assertTrue(contraption.movementAllowed(Blocks.STONE.defaultBlockState(), level, start));
        assertFalse(contraption.movementAllowed(Blocks.BEDROCK.defaultBlockState(), level, start));
    }

    @Test
    void eitherPhysicsStaffInEitherHandIsWorthy() {
        // Both staffs are looked up by id; the createthrusters one must count as worthy too.
        ItemStack thrustersStaff = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("createthrusters", "physics_staff")), 1);
        ItemStack simulatedStaff = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("simulated", "physics_staff")), 1);
        ItemStack stick = new ItemStack(Items.STICK, 1);
        for (ItemStack held : List.of(thrustersStaff, simulatedStaff, stick)) {
            for (InteractionHand hand : InteractionHand.values()) {
                // A new player each round, so only the hand under test holds an item.
                Player player = new Player(level, new BlockPos(0, 64, 0));
                player.setItemInHand(hand, held);
                // Worthy for both staffs in either hand and not for a stick; the message names the
                // hand.
                assertEquals(held != stick, PhysicsStaffActionPacket.validateWorthyness(player), hand.name());
            }
        }
    }
}
