/*
 * When the LootJS tag fix is on, a tag string passed to ItemPredicateWrapper.of, such as
 * "#minecraft:logs", is turned into an ItemFilter.tag filter and converted through the same of
 * method. Any other input, or a disabled toggle, takes the original path.
 */
package com.quarivik.bblfixes.mixin;

import com.almostreliable.lootjs.core.filters.ItemFilter;
import com.almostreliable.lootjs.kube.wrappers.ItemPredicateWrapper;
import com.quarivik.bblfixes.config.EnableFixesConfig;

import dev.latvian.mods.rhino.Context;
import dev.latvian.mods.rhino.type.TypeInfo;

import net.minecraft.advancements.criterion.ItemPredicate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemPredicateWrapper.class)
public class ItemPredicateWrapperMixin {

    /**
     * Intercepts tag-string predicates (e.g. "#minecraft:logs") and wraps an
     * {@link ItemFilter#tag} filter for them instead of the default string handling.
     */
    @Inject(
            method = "of",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void bbl$fixTagStringPredicate(
            Context cx,
            Object o,
            TypeInfo target,
            CallbackInfoReturnable<ItemPredicate> cir
    ) {
        if (!EnableFixesConfig.lootJSTagFix.get()) return;

        if (o instanceof String str && str.startsWith("#")) {
            ItemFilter itemFilter = ItemFilter.tag(str);

            // The nested of call receives an ItemFilter rather than a String, so this hook lets it
            // through and the call cannot loop.
            cir.setReturnValue(ItemPredicateWrapper.of(cx, itemFilter, target));
        }
    }
}
