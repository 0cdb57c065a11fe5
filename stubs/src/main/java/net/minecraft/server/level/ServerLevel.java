/* Stand-in of Minecraft's ServerLevel: the server's world, which shows the items dropped in it. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ItemEntity> itemEntities = new ArrayList<>();

    public void addFreshEntity(ItemEntity entity) {
        itemEntities.add(entity);
    }

    public List<ItemEntity> getItemEntities() {
        return itemEntities;
    }
}
