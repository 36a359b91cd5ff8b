// Stand-in for Minecraft's DamageSource, named by its damage type.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
