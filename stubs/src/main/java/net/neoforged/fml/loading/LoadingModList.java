/* Stand-in of FML's LoadingModList: the mods that the loader found, by mod id. */
package net.neoforged.fml.loading;

import java.util.Map;

import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

public final class LoadingModList {
    private static LoadingModList instance;

    private final Map<String, ModFileInfo> modFiles;

    public LoadingModList(Map<String, ModFileInfo> modFiles) {
        this.modFiles = modFiles;
    }

    public static LoadingModList get() {
        return instance;
    }

    /** Set by the loader when it has found the mods. */
    public static void set(LoadingModList list) {
        instance = list;
    }

    public ModFileInfo getModFileById(String modId) {
        return modFiles.get(modId);
    }

    public Map<String, ModFileInfo> getModFiles() {
        return modFiles;
    }
}
