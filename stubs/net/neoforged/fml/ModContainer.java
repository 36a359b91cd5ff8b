// Stand-in for NeoForge's ModContainer: a loaded mod and its configs.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    /**
     * Only lists the config; NeoForge also registers it for loading.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        configs.add(new ModConfig(type, configSpec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
