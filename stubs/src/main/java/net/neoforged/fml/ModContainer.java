/* Stand-in of FML's ModContainer: one loaded mod and its configs. */
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configDir;

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public String getModId() {
        return modId;
    }

    /** A STARTUP config is loaded at once from the config folder, created with its defaults when absent. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        spec.load(configDir.resolve(fileName));
        System.out.println("Loaded " + type + " config " + fileName + " of " + modId);
    }
}
