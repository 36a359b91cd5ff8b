// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its structures use, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block DIRT = register("dirt");
    public static final Block COARSE_DIRT = register("coarse_dirt");
    public static final Block SAND = register("sand");
    public static final Block GRAVEL = register("gravel");
    public static final Block CLAY = register("clay");
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone");
    public static final Block NETHERRACK = register("netherrack");
    /**
     * Water and the plants after it are plain blocks here; Minecraft's water is a LiquidBlock.
     */
    public static final Block WATER = register("water");
    public static final Block SEAGRASS = register("seagrass");
    public static final Block TALL_SEAGRASS = register("tall_seagrass");
    public static final Block KELP = register("kelp");
    public static final Block KELP_PLANT = register("kelp_plant");
    public static final Block OAK_SIGN = register("oak_sign");
    public static final Block CAULDRON = register("cauldron", new CauldronBlock(BlockBehaviour.Properties.of()));
    /**
     * Minecraft uses FireBlock and SoulFireBlock, subclasses of BaseFireBlock; both are plain
     * BaseFireBlock here.
     */
    public static final Block FIRE = register("fire", new BaseFireBlock(BlockBehaviour.Properties.of()));
    public static final Block SOUL_FIRE = register("soul_fire", new BaseFireBlock(BlockBehaviour.Properties.of()));

    private static Block register(String id) {
        return register(id, new Block(BlockBehaviour.Properties.of()));
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}
