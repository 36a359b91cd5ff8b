// Stand-in for NeoForge's ModConfig: one registered config of a mod and its file name.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String fileName) {
    public enum Type {
        SERVER
    }
}
