/*
 * Checks that a player in a fluid whose type neither overrides move nor is vanilla starts swimming
 * and gets two yellow chat warnings, repeated every 300 ticks, naming the fluid and the mod that
 * registered it, while other types are left alone. The host starts once for the class; each test
 * builds a ServerLevel, sets a block at (0, 64, 0) carrying a fluid state of the type and ticks a
 * ServerPlayer placed there.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarivik.bblfixes.event.FluidMovementFix;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FluidMovementTest {
    private final ServerLevel level = new ServerLevel();

    /**
     * Static, with a static TempDir parameter, so one host start and game dir serve every test;
     * StandInHost.start is called directly, so no fixes.toml is written first, unlike
     * TestGame.start.
     */
    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        StandInHost.start(gameDir);
    }

    private ServerPlayer playerIn(FluidType type) {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, new BlockState(new Block(100), new FluidState(type)));
        return new ServerPlayer(level, pos);
    }

    private static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.tick();
        }
    }

    @Test
    void aPlayerSwimsInAModFluidWithoutMovementAndIsWarnedEvery300Ticks() {
        // Registered under the examplemod namespace, the name the second warning gives; the empty
        // subclass overrides neither move nor isVanilla.
        FluidType sludge = NeoForgeRegistries.FLUID_TYPES.register(Identifier.fromNamespaceAndPath("examplemod", "sludge"), new FluidType("Sludge") {
        });
        ServerPlayer player = playerIn(sludge);

        // One tick is enough for the swim state, the patched mark and both messages.
        tick(player, 1);
        assertTrue(player.isSwimming());
        assertTrue(FluidMovementFix.isPatched(sludge));
        List<Component> messages = player.getMessages();
        assertEquals(List.of("BBL Fixes has enabled movement in Sludge",
                "Please report this to examplemod's issue tracker so they can fix their fluid handling."),
                messages.stream().map(Component::getString).toList());
        messages.forEach(message -> assertEquals(ChatFormatting.YELLOW, ((MutableComponent) message).getStyle()));
        // Ticks 2 to 300 add nothing; the 301st adds the next pair (2 + 2 = 4), so warnings come
        // at ticks 1, 301 and so on.
        tick(player, 299);
        assertEquals(2, messages.size());
        tick(player, 1);
        assertEquals(4, messages.size());
    }

    @Test
    void typesThatMoveOrAreVanillaStayAsTheyAre() {
        FluidType vanilla = new FluidType("Water") {
            @Override
            public boolean isVanilla() {
                return true;
            }
        };
        FluidType oil = new FluidType("Oil") {
            @Override
            public boolean move(FluidState state, LivingEntity entity, Vec3 movementVector, double gravity) {
                return true;
            }
        };
        // Oil overrides move and Water reports vanilla, so neither is made water-like nor marked
        // patched.
        for (FluidType type : List.of(oil, vanilla)) {
            assertFalse(type.getIsWaterLike());
            assertFalse(FluidMovementFix.isPatched(type));
        }
        ServerPlayer player = playerIn(oil);
        tick(player, 1);
        assertTrue(player.getMessages().isEmpty());
    }

    @Test
    void anUnregisteredTypeNamesAnUnknownModAndAirWarnsNobody() {
        // Never registered, so the second message names an unknown mod instead of a namespace.
        ServerPlayer player = playerIn(new FluidType("Stray") {
        });
        tick(player, 1);
        assertEquals("Please report this to an unknown mod's issue tracker so they can fix their fluid handling.", player.getMessages().get(1).getString());

        // Nothing is set at Y 200, so this player stands in air and is not warned.
        ServerPlayer inAir = new ServerPlayer(level, new BlockPos(0, 200, 0));
        tick(inAir, 1);
        assertTrue(inAir.getMessages().isEmpty());
    }
}
