// Stand-in for NeoForge's ModConfigSpec: int values with defaults and ranges, filled from a config file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<IntValue> values = new ArrayList<>();

    // A value missing from the file, not a number, or out of range falls back to its default.
    @Override
    public void acceptConfig(Properties config) {
        for (IntValue value : values) {
            String read = config.getProperty(value.path, "").trim();
            int parsed = read.matches("-?\\d{1,9}") ? Integer.parseInt(read) : value.defaultValue;
            value.current = parsed >= value.min && parsed <= value.max ? parsed : value.defaultValue;
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, min, max);
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class IntValue {
        private final String path;
        private final int defaultValue;
        private final int min;
        private final int max;
        private int current;

        private IntValue(String path, int defaultValue, int min, int max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.current = defaultValue;
        }

        public Integer get() {
            return current;
        }
    }
}
