// Stand-in for NeoForge's IConfigSpec: a config that takes the values read from its file.
package net.neoforged.fml.config;

import java.util.Properties;

public interface IConfigSpec {
    void acceptConfig(Properties values);
}
