/* Stand-in of Minecraft's Items: the vanilla items that the scenes use. */
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item STICK = register("stick");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item OAK_PLANKS = register("oak_planks");

    private Items() {
    }

    private static Item register(String name) {
        // A bare Item, unlike Minecraft, which builds each item from its Item.Properties.
        return BuiltInRegistries.ITEM.register(Identifier.parse(name), new Item());
    }
}
