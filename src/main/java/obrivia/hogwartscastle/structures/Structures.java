/*
 * Declares the fixed list of structures the placement handler tries to place, and the record
 * describing how each one is positioned.
 */
package obrivia.hogwartscastle.structures;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;

public final class Structures {
	private Structures() {
	}

	/**
	 * There is one entry, using nearest-match mode with deep-ocean biomes. The origin's y is not
	 * used by the handler. The numbers that follow are the sea-level offset, search radius,
	 * horizontal step and vertical step, in that order.
	 */
	public static final List<StructureDefinition> STRUCTURES = List.of(
			new StructureDefinition(
					"castle",
					ResourceLocation.fromNamespaceAndPath("hogwartscastle", "castle"),
					PlacementMode.NEAREST_MATCHING_BIOME,
					new BlockPos(666, 66, 666),
					biome -> biome.is(BiomeTags.IS_DEEP_OCEAN),
					25,
					6400,
					32,
					64
					)
			);

	public enum PlacementMode {
		NEAREST_MATCHING_BIOME,
		RANDOM_MATCHING_BIOME
	}

	/**
	 * searchRadius serves both modes: it is the biome search radius in one and the random spread
	 * in the other. The two step values are used only by the nearest-match mode.
	 */
	public record StructureDefinition(
			String id,
			ResourceLocation location,
			PlacementMode mode,
			BlockPos origin,
			Predicate<Holder<Biome>> biomePredicate,
			int yOffsetBelowSeaLevel,
			int searchRadius,
			int horizontalStep,
			int verticalStep
			) {
	}
}
