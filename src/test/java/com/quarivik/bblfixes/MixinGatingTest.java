/*
 * Checks BBLFixesMixinPlugin.shouldApplyMixin against the loaded mods: for each entry of
 * MIXINS_BY_MOD it removes that mod from the LoadingModList and expects exactly the mixins listed
 * under it to be refused. The saved list is put back afterwards.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quarivik.bblfixes.mixin.BBLFixesMixinPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

import org.junit.jupiter.api.Test;

class MixinGatingTest {
    /**
     * SimPhysicsStaffPacketMixin is listed under two mods, so removing either refuses it. The
     * empty key removes no mod, so with its empty list every mixin must apply; FluidTypeMixin is
     * under no key and must apply in every round.
     */
    private static final Map<String, List<String>> MIXINS_BY_MOD = Map.of(
            "opolisutilities", List.of("ClocheMixin", "FluidGenMixin", "ItemRepairerMixin", "ResourceGenMixin"),
            "sable", List.of("SableAssemblyHelperMixin"),
            "simulated", List.of("SimAssemblyContraptionMixin", "SimPhysicsStaffPacketMixin"),
            "createthrusters", List.of("SimPhysicsStaffPacketMixin"),
            "", List.of());

    @Test
    void aMixinIsAppliedOnlyWhileItsModsAreLoaded() {
        LoadingModList allMods = LoadingModList.get();
        try {
            for (Map.Entry<String, List<String>> absent : MIXINS_BY_MOD.entrySet()) {
                // A copy, so the removal leaves the saved list's map unchanged.
                Map<String, ModFileInfo> mods = new HashMap<>(allMods.getModFiles());
                mods.remove(absent.getKey());
                LoadingModList.set(new LoadingModList(mods));
                for (String mixin : List.of("ClocheMixin", "FluidGenMixin", "ItemRepairerMixin", "ResourceGenMixin", "SableAssemblyHelperMixin",
                        "SimAssemblyContraptionMixin", "SimPhysicsStaffPacketMixin", "FluidTypeMixin")) {
                    assertEquals(!absent.getValue().contains(mixin),
                            new BBLFixesMixinPlugin().shouldApplyMixin("", "com.quarivik.bblfixes.mixin." + mixin), absent.getKey() + " " + mixin);
                }
            }
        } finally {
            // In finally so later tests see every mod again even after a failed assertion.
            LoadingModList.set(allMods);
        }
    }
}
