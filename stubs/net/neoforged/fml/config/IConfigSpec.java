// Stand-in for NeoForge's IConfigSpec: a config that takes the values read from its file.
package net.neoforged.fml.config;

import java.util.Map;

public interface IConfigSpec {
    void acceptConfig(Map<String, String> values);
}
