// Stand-in for NeoForge's mod loader: constructs a @Mod class, registers its package's @EventBusSubscriber classes and fires the registry events.
package net.neoforged.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    public static synchronized ModContainer load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        for (ModContainer loaded : MODS) {
            if (loaded.getModId().equals(modId)) {
                return loaded;
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> subscriber : findSubscribers(modClass, modId)) {
            EventBusSubscriber.Bus bus = subscriber.getAnnotation(EventBusSubscriber.class).bus();
            (bus == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.DATA_COMPONENT_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        MODS.add(container);
        return container;
    }

    public static List<ModContainer> getMods() {
        return Collections.unmodifiableList(MODS);
    }

    // Walks the class folders that hold the mod's package for classes annotated with this mod's id.
    private static List<Class<?>> findSubscribers(Class<?> modClass, String modId) throws IOException, URISyntaxException, ClassNotFoundException {
        String packageName = modClass.getPackageName();
        List<Class<?>> subscribers = new ArrayList<>();
        for (URL url : Collections.list(modClass.getClassLoader().getResources(packageName.replace('.', '/')))) {
            Path folder = Path.of(url.toURI());
            List<Path> classFiles;
            try (Stream<Path> files = Files.walk(folder)) {
                classFiles = files.filter(file -> file.toString().endsWith(".class")).sorted().toList();
            }
            for (Path file : classFiles) {
                String relative = folder.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> candidate = Class.forName(packageName + "." + relative.substring(0, relative.length() - 6), false, modClass.getClassLoader());
                EventBusSubscriber annotation = candidate.getAnnotation(EventBusSubscriber.class);
                if (annotation != null && annotation.modid().equals(modId)) {
                    subscribers.add(candidate);
                }
            }
        }
        return subscribers;
    }
}
