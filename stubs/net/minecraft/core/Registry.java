// Stand-in for Minecraft's Registry: values by id under one registry key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T get(ResourceLocation id) {
        return values.get(id);
    }

    public static <T> T register(Registry<T> registry, ResourceLocation id, T value) {
        // A repeated id replaces the earlier value, while Minecraft rejects duplicates.
        registry.values.put(id, value);
        return value;
    }
}
