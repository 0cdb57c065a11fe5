/* Stand-in of Minecraft's LivingEntity: a mob in a level, with its position, hands and ticks. */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;

public class LivingEntity {
    public int tickCount;
    protected final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final BlockPos position;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean swimming;

    public LivingEntity(Level level, BlockPos position) {
        this.level = level;
        this.position = position;
    }

    public UUID getUUID() {
        return uuid;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** NeoForge's fluid type of the fluid the entity stands in; air when it is in none. */
    public FluidType getMaxHeightFluidType() {
        return level.getBlockState(position).getFluidState().getFluidType();
    }

    public boolean isSwimming() {
        return swimming;
    }

    /**
     * One game tick. Movement in a fluid: a water-like type lets the entity swim, any other type
     * decides through its own move (which moves nothing unless the type overrides it).
     */
    public void tick() {
        tickCount++;
        FluidState fluid = level.getBlockState(position).getFluidState();
        FluidType type = fluid.getFluidType();
        swimming = !type.isAir() && (type.getIsWaterLike() || type.move(fluid, this, new Vec3(0, -0.08, 0), 0.08));
    }
}
