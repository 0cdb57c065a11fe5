/* Stand-in of FML's ModConfig: the config types. */
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        /** Read once from the config folder when registered, before the game starts. */
        STARTUP
    }
}
