// Stand-in for Minecraft's HolderLookup: saved data takes a registry lookup it does not read here.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
