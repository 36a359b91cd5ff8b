// Stand-in for NeoForge's mod loader: constructs a @Mod class, registers its package's @EventBusSubscriber classes and fires the registry events.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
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

        // Every class in the mod class's folder and below that names this mod id is a subscriber.
        Path folder = Path.of(modClass.getResource(modClass.getSimpleName() + ".class").toURI()).getParent();
        // NeoForge instead finds subscribers in the scan data of the whole mod file, not only this
        // folder.
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = folder.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> candidate = Class.forName(modClass.getPackageName() + "." + name.substring(0, name.length() - 6));
                EventBusSubscriber subscriber = candidate.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(candidate);
                }
            }
        }

        // Only these four registries get a RegisterEvent, in this order, while NeoForge posts one
        // for every registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.DATA_COMPONENT_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        MODS.add(container);
        return container;
    }

    public static List<ModContainer> getMods() {
        return MODS;
    }
}
