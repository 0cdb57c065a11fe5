/*
 * The stand-in loader, doing FML's part. As a Java agent it reads each neoforge.mods.toml on the
 * class path into the LoadingModList (registering the items a stand-in mod names), starts Mixin
 * with the mixin configs and passes each class through Mixin's transformer. A start constructs the
 * @Mod classes with the mod bus, registers the @EventBusSubscriber classes on the game bus and
 * posts RegisterPayloadHandlersEvent. As a program it starts and loads every mixin target.
 */
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInHost {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static final List<org.spongepowered.asm.mixin.transformer.Config> MIXIN_CONFIGS = new ArrayList<>();
    private static final Set<String> MIXED = Collections.synchronizedSet(new HashSet<>());

    private StandInHost() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        Map<String, ModFileInfo> modFiles = new LinkedHashMap<>();
        for (URL url : Collections.list(LOADER.getResources("META-INF/neoforge.mods.toml"))) {
            Config toml = new TomlParser().parse(url);
            for (Config mixin : toml.<List<Config>>getOrElse("mixins", List.of())) {
                Mixins.addConfiguration(mixin.get("config"));
            }
            for (Config mod : toml.<List<Config>>get("mods")) {
                modFiles.put(mod.get("modId"), new ModFileInfo(root(url)));
                for (String item : mod.<List<String>>getOrElse("items", List.of())) {
                    BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath(mod.get("modId"), item), new Item());
                }
            }
        }
        LoadingModList.set(new LoadingModList(modFiles));
        MIXIN_CONFIGS.addAll(Mixins.getConfigs());
        System.out.println("Found mods " + modFiles.keySet());

        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Classes loaded while Mixin transforms another are Mixin's own or its callers'.
                if (loader != LOADER || transforming.get() || name.startsWith("org/spongepowered/")) {
                    return null;
                }
                transforming.set(true);
                try {
                    byte[] mixed = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    if (mixed != bytes) {
                        MIXED.add(name.replace('/', '.'));
                    }
                    return mixed;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                } finally {
                    transforming.set(false);
                }
            }
        });
    }

    /** The folder or jar that holds a META-INF/neoforge.mods.toml. */
    private static Path root(URL modsToml) throws Exception {
        URI uri = modsToml.toURI();
        try {
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
        } catch (FileSystemAlreadyExistsException alreadyOpen) {
            // The jar is on the class path twice.
        }
        return Path.of(uri).getParent().getParent();
    }

    /** Starts the mods found, with their configs under gameDir/config. */
    public static void start(Path gameDir) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        for (ModFileInfo file : Set.copyOf(LoadingModList.get().getModFiles().values())) {
            try (Stream<Path> paths = Files.walk(file.root())) {
                for (Path path : paths.filter(p -> p.toString().endsWith(".class")).toList()) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(path)).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.visibleAnnotations != null ? node.visibleAnnotations : List.<AnnotationNode>of()) {
                        if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                            ModContainer container = new ModContainer((String) annotation.values.get(1), gameDir.resolve("config"));
                            Class.forName(Type.getObjectType(node.name).getClassName(), true, LOADER)
                                    .getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                            System.out.println("Constructed mod " + container.getModId());
                        } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                            NeoForge.EVENT_BUS.register(Class.forName(Type.getObjectType(node.name).getClassName(), true, LOADER));
                            System.out.println("Registered " + node.name + " on the game bus");
                        }
                    }
                }
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : "run"));
        for (org.spongepowered.asm.mixin.transformer.Config config : MIXIN_CONFIGS) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target, true, LOADER);
                System.out.println(config.getName() + (MIXED.contains(target) ? " applied to " : " NOT applied to ") + target);
            }
        }
    }
}
