/*
 * Builds the startup config spec: three boolean toggles, each defaulting to false, inside one "BBL
 * Fixes" section. The mixins call get() on these values each time they run, and when a toggle is
 * off the hook falls through to the original behaviour.
 */
package com.quarivik.bblfixes.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Startup config toggling each fix */
public class EnableFixesConfig {

    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.ConfigValue<Boolean> lootJSTagFix;
    public static final ModConfigSpec.ConfigValue<Boolean> classicPipesFix;
    public static final ModConfigSpec.ConfigValue<Boolean> sophisticatedCraftingFix;

    static {
        // This push and the pop below must stay paired so that all three keys land inside the "BBL
        // Fixes" section.
        BUILDER.comment("BBL Fixes Startup Config").push("BBL Fixes");

        lootJSTagFix = BUILDER
                .comment("Enable fix for LootJS when using tags in loot conditions, default = false")
                .define("Enable LootJS fix",false);


        classicPipesFix = BUILDER
                .comment("Prevents classic pipes from extracting if the pipe is full, also adds a hard limit of 64 to the classic pipe to prevent huge amounts of items building up, default = false")
                .define("Enable Classic Pipes fix",false);


        sophisticatedCraftingFix = BUILDER
                .comment("Fixes the Sophisticated crafting upgrade keeping its result after the grid is cleared with Crafting Tweaks (duplication bug), default = false")
                .define("Enable Sophisticated crafting fix",false);


        BUILDER.pop();
        // SPEC is built after the last define so that it contains all three entries.
        SPEC = BUILDER.build();
    }
}
