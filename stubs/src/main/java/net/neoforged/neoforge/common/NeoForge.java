/* Stand-in of NeoForge's NeoForge class: the game event bus, built by the host at each start. */
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static IEventBus EVENT_BUS;

    private NeoForge() {
    }
}
