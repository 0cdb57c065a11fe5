package com.quarivik.bblfixes;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.StandInHost;

/** Starts the stand-in host on a game dir whose fixes.toml switches on the fixes named. */
final class TestGame {
    private TestGame() {
    }

    static void start(Path gameDir, String... enabledFixes) throws Exception {
        StringBuilder toml = new StringBuilder("[\"BBL Fixes\"]\n");
        for (String fix : enabledFixes) {
            toml.append('"').append(fix).append("\" = true\n");
        }
        Path file = gameDir.resolve("config/bbl/fixes/fixes.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, toml);
        StandInHost.start(gameDir);
    }
}
