/* Stand-in of FML's ModFileInfo: a mod file found on the class path, by its root folder. */
package net.neoforged.fml.loading.moddiscovery;

import java.nio.file.Path;

public record ModFileInfo(Path root) {
}
