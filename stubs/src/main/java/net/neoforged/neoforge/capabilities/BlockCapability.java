/* Stand-in of NeoForge's BlockCapability: a kind of object that a block offers, asked for with a context. */
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.Identifier;

public record BlockCapability<T, C>(Identifier name) {
}
