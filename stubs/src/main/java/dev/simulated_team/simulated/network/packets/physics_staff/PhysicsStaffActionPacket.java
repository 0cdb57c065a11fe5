/* Stand-in of Simulated's PhysicsStaffActionPacket: the server acts on it only for a worthy player. */
package dev.simulated_team.simulated.network.packets.physics_staff;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class PhysicsStaffActionPacket {
    private static final Identifier PHYSICS_STAFF = Identifier.fromNamespaceAndPath("simulated", "physics_staff");

    /** Worthy: holding Simulated's physics staff in either hand. */
    public static boolean validateWorthyness(Player player) {
        Item staff = BuiltInRegistries.ITEM.getValue(PHYSICS_STAFF);
        return player.getMainHandItem().is(staff) || player.getOffhandItem().is(staff);
    }
}
