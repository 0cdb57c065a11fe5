/* Stand-in of Minecraft's ItemEntity: an item stack lying in the world. */
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public record ItemEntity(BlockPos pos, ItemStack stack) {
}
