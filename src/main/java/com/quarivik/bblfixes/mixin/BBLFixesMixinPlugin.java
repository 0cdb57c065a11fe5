/*
 * Gates optional mixins on mod presence: for each mixin Mixin is about to apply, shouldApplyMixin
 * looks up the mod that mixin patches in NeoForge's loading mod list and allows the mixin only if
 * that mod file is present. This lets one mixin config carry patches for several optional mods
 * without failing when a target class is absent. The other plugin hooks do nothing.
 */
package com.quarivik.bblfixes.mixin;

import java.util.List;
import java.util.Set;

import net.neoforged.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class BBLFixesMixinPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Mixin names are matched as exact fully qualified strings, so renaming or moving a mixin
        // class makes it fall through to the unconditional true below.
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.ResourceGenMixin")) {
            return LoadingModList.get().getModFileById("opolisutilities") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.FluidGenMixin")) {
            return LoadingModList.get().getModFileById("opolisutilities") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.ClocheMixin")) {
            return LoadingModList.get().getModFileById("opolisutilities") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.ItemRepairerMixin")) {
            return LoadingModList.get().getModFileById("opolisutilities") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.JDTFluidCollectorMixin")) {
            return LoadingModList.get().getModFileById("justdirethings") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.JDTMachineDropMixin")) {
            return LoadingModList.get().getModFileById("justdirethings") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.FishingMinigameScreenMixin")) {
            return LoadingModList.get().getModFileById("fishingoverhaul") != null;
        }
        // Both Sable mixins share one check because both target SubLevelAssemblyHelper.
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.SableAssemblyHelperMixin")
                || mixinClassName.equals("com.quarivik.bblfixes.mixin.SableMoveBlocksMixin")) {
            return LoadingModList.get().getModFileById("sable") != null;
        }
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.SimAssemblyContraptionMixin")) {
            return LoadingModList.get().getModFileById("simulated") != null;
        }
        // Needs both Simulated and Create: Thrusters to be loaded.
        if (mixinClassName.equals("com.quarivik.bblfixes.mixin.SimPhysicsStaffPacketMixin")) {
            return LoadingModList.get().getModFileById("simulated") != null
                    && LoadingModList.get().getModFileById("createthrusters") != null;
        }
        // Mixins not named above, WaterPurityMixin included, get no mod check here and are always
        // allowed.
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the config file.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
