// Stand-in for Minecraft's Fluid type.
package net.minecraft.world.level.material;

public class Fluid {
}
