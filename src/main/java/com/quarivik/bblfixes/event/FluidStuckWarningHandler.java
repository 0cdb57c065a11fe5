package com.quarivik.bblfixes.event;

import com.quarivik.bblfixes.BBLFixes;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * If a player is in a fluid that we patched in {@link com.quarivik.bblfixes.mixin.FluidTypeMixin},
 * tell them in chat that movement was enabled and that the fluid's mod should fix it.
 * Per-player cooldown prevents spamming during sustained submersion.
 */
@EventBusSubscriber(modid = BBLFixes.MOD_ID)
public final class FluidStuckWarningHandler {

    /** Per-player cooldown so warnings don't spam. */
    private static final int COOLDOWN_TICKS = 20 * 15;

    /**
     * Keyed by player UUID, holding the player's tickCount at the last warning. Entries are never
     * removed here.
     */
    private static final Map<UUID, Integer> lastWarnedTick = new ConcurrentHashMap<>();

    private FluidStuckWarningHandler() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Server side only, so each warning is sent once from the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        FluidType fluidType = player.getMaxHeightFluidType();
        // An air result means the player is not in any fluid.
        if (fluidType.isAir()) return;
        if (!FluidMovementFix.isPatched(fluidType)) return;

        UUID id = player.getUUID();
        int now = player.tickCount;
        Integer last = lastWarnedTick.get(id);
        // COOLDOWN_TICKS is 300, which is 15 seconds at 20 ticks per second. A player warned at
        // tick 1000 is next warned at tick 1300 or later while still in the fluid; a smaller
        // tickCount means a new player entity (respawn or relog), which is warned at once.
        if (last != null && now >= last && now - last < COOLDOWN_TICKS) return;
        lastWarnedTick.put(id, now);

        warn(player, fluidType);
    }

    private static void warn(ServerPlayer player, FluidType fluidType) {
        // getKey can give null for a type with no registry entry, hence the fallback text.
        Identifier registryName = NeoForgeRegistries.FLUID_TYPES.getKey(fluidType);
        String modId = registryName != null ? registryName.getNamespace() : "an unknown mod";

        player.sendSystemMessage(Component.literal("BBL Fixes has enabled movement in ").append(fluidType.getDescription()).withStyle(ChatFormatting.YELLOW));
        player.sendSystemMessage(Component.literal("Please report this to " + modId + "'s issue tracker so they can fix their fluid handling.").withStyle(ChatFormatting.YELLOW));
    }
}
