// Stand-in for Minecraft's MobEffects: the effects the mod uses.
package net.minecraft.world.effect;

import java.util.Set;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> LEVITATION = new Holder<>(new MobEffect(), Set.of());
}
