/* Stand-in of Rhino's Context: the script context that KubeJS wrappers are called with. */
package dev.latvian.mods.rhino;

public class Context {
}
