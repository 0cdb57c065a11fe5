/* Stand-in of Minecraft's Item: an item kind, named by its id in BuiltInRegistries.ITEM. */
package net.minecraft.world.item;

public class Item {
}
