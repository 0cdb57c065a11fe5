/*
 * Stand-in of Sophisticated Core's CraftingItemHandler: the crafting upgrade's 3x3 grid. Its items
 * are loaded from the upgrade; while they are not yet initialized, each setItem looks the result up
 * from the grid. Later changes through setItem, such as Crafting Tweaks' slot-by-slot clear, keep
 * the result as it was.
 */
package net.p3pp3rf1y.sophisticatedcore.upgrades.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CraftingItemHandler {
    /** Shapeless recipes: the grid's items, in slot order, and what they make. */
    private static final Map<List<Item>, ItemStack> RECIPES = Map.of(
            List.of(Items.OAK_LOG), new ItemStack(Items.OAK_PLANKS, 4),
            List.of(Items.OAK_PLANKS, Items.OAK_PLANKS), new ItemStack(Items.STICK, 4));

    private final ItemStack[] items = new ItemStack[9];
    private boolean itemsInitialized;
    private ItemStack result = ItemStack.EMPTY;

    public CraftingItemHandler(List<ItemStack> upgradeItems) {
        Arrays.fill(items, ItemStack.EMPTY);
        for (int i = 0; i < upgradeItems.size(); i++) {
            setItem(i, upgradeItems.get(i));
        }
        itemsInitialized = true;
    }

    public void setItem(int index, ItemStack stack) {
        items[index] = stack;
        if (!itemsInitialized) {
            List<Item> grid = new ArrayList<>();
            for (ItemStack item : items) {
                if (!item.isEmpty()) {
                    grid.add(item.getItem());
                }
            }
            result = RECIPES.getOrDefault(grid, ItemStack.EMPTY);
        }
    }

    public ItemStack getResult() {
        return result;
    }
}
