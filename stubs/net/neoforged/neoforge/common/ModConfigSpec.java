// Stand-in for NeoForge's ModConfigSpec: typed values with defaults, filled from a config file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<IntValue> values;

    private ModConfigSpec(List<IntValue> values) {
        this.values = values;
    }

    // A value missing from the file, not a number, or out of range falls back to its default.
    @Override
    public void acceptConfig(Map<String, String> config) {
        for (IntValue value : values) {
            value.current = value.defaultValue;
            try {
                int read = Integer.parseInt(config.getOrDefault(value.path, "").trim());
                if (read >= value.min && read <= value.max) {
                    value.current = read;
                }
            } catch (NumberFormatException ignored) {
                // Keeps the default.
            }
        }
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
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
