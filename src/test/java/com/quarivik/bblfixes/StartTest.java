/*
 * Checks that the first start writes fixes.toml with every option off and that a second start
 * reads a hand edit of the file.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarivik.bblfixes.config.EnableFixesConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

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
        for (String option : List.of("Enable LootJS fix", "Enable Classic Pipes fix", "Enable Sophisticated crafting fix")) {
            // (?s) lets .* cross lines; each option must sit on a tab-indented line right after
            // its default = false line.
            assertTrue(toml.matches("(?s).*default = false\n\t\"" + option + "\" = false\n.*"), option);
        }
        assertFalse(EnableFixesConfig.classicPipesFix.get());

        // Only the Classic Pipes line is switched, so the other two must still read false after
        // the restart.
        Files.writeString(file, toml.replace("\"Enable Classic Pipes fix\" = false", "\"Enable Classic Pipes fix\" = true"));
        StandInHost.start(gameDir);

        assertTrue(EnableFixesConfig.classicPipesFix.get());
        assertFalse(EnableFixesConfig.lootJSTagFix.get());
        assertFalse(EnableFixesConfig.sophisticatedCraftingFix.get());
    }
}
