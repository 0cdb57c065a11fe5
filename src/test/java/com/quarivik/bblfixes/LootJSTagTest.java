/*
 * Checks how ItemPredicateWrapper.of reads script strings with the LootJS option on and with all
 * options off: a string starting with # should match the tag's items, a plain id only that item.
 * Each test starts the host through TestGame.start on its own game dir.
 */
package com.quarivik.bblfixes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almostreliable.lootjs.kube.wrappers.ItemPredicateWrapper;

import dev.latvian.mods.rhino.Context;
import dev.latvian.mods.rhino.type.TypeInfo;

import java.nio.file.Path;

import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootJSTagTest {
    private static final ItemStack LOG = new ItemStack(Items.OAK_LOG, 1);
    private static final ItemStack STICK = new ItemStack(Items.STICK, 1);

    @TempDir
    Path gameDir;

    @BeforeAll
    static void bindTags() {
        // Identifier.parse gives a bare path the minecraft namespace, so oak log joins
        // minecraft:logs, the tag the tests name.
        BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, Identifier.parse("logs")), Items.OAK_LOG);
    }

    private static ItemPredicate of(String value) {
        return ItemPredicateWrapper.of(new Context(), value, TypeInfo.NONE);
    }

    @Test
    void tagStringsBecomeTagPredicatesAndItemIdsStayAsTheyAre() throws Exception {
        TestGame.start(gameDir, "Enable LootJS fix");
        assertTrue(of("#minecraft:logs").test(LOG));
        assertFalse(of("#minecraft:logs").test(STICK));
        assertTrue(of("minecraft:stick").test(STICK));
        assertFalse(of("minecraft:stick").test(LOG));
    }

    @Test
    void withTheFixOffATagStringIsReadAsAnItemId() throws Exception {
        TestGame.start(gameDir);
        // With the option off the string is taken as an item id, and the predicate does not match
        // the oak log.
        assertFalse(of("#minecraft:logs").test(LOG));
    }
}
