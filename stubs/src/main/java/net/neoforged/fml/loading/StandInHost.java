/*
 * The stand-in loader, doing FML's part. As a Java agent it reads each neoforge.mods.toml on the
 * class path into the LoadingModList (registering the items a stand-in mod names), scans the mod
 * files' classes, starts Mixin with the mixin configs and passes each class through Mixin's
 * transformer. A start constructs the @Mod classes with the mod bus, registers the
 * @EventBusSubscriber classes on the game bus and posts RegisterPayloadHandlersEvent. As a
 * program it starts and loads every mixin target.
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
import java.util.LinkedHashSet;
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
    /** The @Mod classes found, with their mod ids, and the @EventBusSubscriber classes. */
    private static final Map<String, String> MOD_CLASSES = new LinkedHashMap<>();
    private static final List<String> SUBSCRIBERS = new ArrayList<>();

    private StandInHost() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        Map<String, ModFileInfo> modFiles = new LinkedHashMap<>();
        for (URL url : new LinkedHashSet<>(Collections.list(LOADER.getResources("META-INF/neoforge.mods.toml")))) {
            Config toml = new TomlParser().parse(url);
            Path root = root(url);
            scan(root);
            for (Config mixin : toml.<List<Config>>getOrElse("mixins", List.of())) {
                Mixins.addConfiguration(mixin.get("config"));
            }
            for (Config mod : toml.<List<Config>>get("mods")) {
                modFiles.put(mod.get("modId"), new ModFileInfo(root));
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
                    String className = name.replace('/', '.');
                    // Mixin runs here through an instrumentation transformer on the system class
                    // loader, not through FML's transformation service, so classes from other
                    // loaders pass unmixed.
                    byte[] mixed = transformer.transformClassBytes(className, className, bytes);
                    if (mixed != bytes) {
                        MIXED.add(className);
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

    /** Finds the @Mod and @EventBusSubscriber classes under a mod file's root, as FML's scan does. */
    private static void scan(Path root) throws Exception {
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path path : paths.filter(p -> p.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(path)).accept(node, ClassReader.SKIP_CODE);
                String className = Type.getObjectType(node.name).getClassName();
                for (AnnotationNode annotation : node.visibleAnnotations != null ? node.visibleAnnotations : List.<AnnotationNode>of()) {
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                        MOD_CLASSES.put(className, (String) annotation.values.get(1));
                    } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                        SUBSCRIBERS.add(className);
                    }
                }
            }
        }
    }

    /** Starts the mods found, with their configs under gameDir/config. */
    public static void start(Path gameDir) throws Exception {
        // Every mod constructed below shares this one mod bus, whereas FML gives each mod
        // container its own bus.
        IEventBus modBus = BusBuilder.builder().build();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        for (Map.Entry<String, String> mod : MOD_CLASSES.entrySet()) {
            ModContainer container = new ModContainer(mod.getValue(), gameDir.resolve("config"));
            // Only a public constructor taking exactly an IEventBus and a ModContainer is found,
            // whereas FML's injection also accepts other parameter lists, such as one with the
            // Dist or none at all.
            Class.forName(mod.getKey(), true, LOADER).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            System.out.println("Constructed mod " + container.getModId());
        }
        for (String subscriber : SUBSCRIBERS) {
            // Each subscriber goes on the game bus with no check of side, whereas FML skips
            // subscribers whose dist leaves out the running side.
            NeoForge.EVENT_BUS.register(Class.forName(subscriber, true, LOADER));
            System.out.println("Registered " + subscriber + " on the game bus");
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
