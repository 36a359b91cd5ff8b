// Stand-in for Minecraft's FluidState: the fluid a block holds, tagged.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record FluidState(Set<TagKey<Fluid>> tags) {
    public boolean is(TagKey<Fluid> tag) {
        return tags.contains(tag);
    }
}
