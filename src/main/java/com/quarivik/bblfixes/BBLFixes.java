/*
 * Mod entry point: NeoForge constructs it with the mod event bus and container, and it registers a
 * networking callback on that bus and the startup config that holds the fix toggles.
 */
package com.quarivik.bblfixes;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BBLFixes.MOD_ID)
public class BBLFixes {
    public static final String MOD_ID = "bblfixes";
    public static final Logger LOGGER = LogManager.getLogger();

    public BBLFixes(IEventBus eventBus, ModContainer modContainer) {
        eventBus.addListener(this::networkingSetup);
        // A STARTUP config is loaded as soon as it is registered, so the toggles the mixins read
        // already have values before the game runs.
        modContainer.registerConfig(ModConfig.Type.STARTUP, EnableFixesConfig.SPEC, "bbl/fixes/fixes.toml");
    }

    public void networkingSetup(final RegisterPayloadHandlersEvent event) {
    }
}
