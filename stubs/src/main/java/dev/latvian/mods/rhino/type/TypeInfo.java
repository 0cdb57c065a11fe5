/* Stand-in of Rhino's TypeInfo: the Java type a script value is wrapped to. */
package dev.latvian.mods.rhino.type;

public interface TypeInfo {
    TypeInfo NONE = new TypeInfo() {
    };
}
