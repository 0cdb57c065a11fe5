/* Stand-in of NeoForge's RegisterPayloadHandlersEvent, posted on the mod bus at start. */
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;

public class RegisterPayloadHandlersEvent extends Event {
}
