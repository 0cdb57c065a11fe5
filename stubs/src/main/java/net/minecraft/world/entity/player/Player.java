/* Stand-in of Minecraft's Player: its tick ends with NeoForge's PlayerTickEvent.Post on the game bus. */
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends LivingEntity {
    public Player(Level level, BlockPos position) {
        super(level, position);
    }

    @Override
    public void tick() {
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
