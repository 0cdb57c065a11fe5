package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startCreatesTheConfigFileAndTheNextStartReadsItsEdits(@TempDir Path gameDir) throws Exception {
        StandInHost.start(gameDir);

        Path file = gameDir.resolve("config/bbl/fixes/fixes.toml");
        String toml = Files.readString(file);
        assertTrue(toml.contains("#BBL Fixes Startup Config\n[\"BBL Fixes\"]"), toml);
        assertTrue(toml.contains("#Enable fix for LootJS when using tags in loot conditions, default = false\n\t\"Enable LootJS fix\" = false"), toml);
        assertTrue(toml.contains("#Prevents classic pipes from extracting if the pipe is full, also adds a hard limit of 64 to the classic pipe to prevent huge amounts of items building up, default = false\n\t\"Enable Classic Pipes fix\" = false"), toml);
        assertTrue(toml.contains("#Fixes the Sophisticated crafting upgrade keeping its result after the grid is cleared with Crafting Tweaks (duplication bug), default = false\n\t\"Enable Sophisticated crafting fix\" = false"), toml);
        assertFalse(EnableFixesConfig.classicPipesFix.get());

        Files.writeString(file, toml.replace("\"Enable Classic Pipes fix\" = false", "\"Enable Classic Pipes fix\" = true"));
        StandInHost.start(gameDir);

        assertTrue(EnableFixesConfig.classicPipesFix.get());
        assertFalse(EnableFixesConfig.lootJSTagFix.get());
        assertFalse(EnableFixesConfig.sophisticatedCraftingFix.get());
    }
}
