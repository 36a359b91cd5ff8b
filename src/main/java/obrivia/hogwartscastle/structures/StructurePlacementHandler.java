/*
 * Places the configured structures once per server session. It runs on the first server tick on
 * which the overworld is loaded. For each definition not already recorded in the overworld's saved
 * data, it picks a position according to the definition's mode and checks the biome there. It then
 * asks the placement API to build the structure and records each success. Failures are logged and
 * skipped. They are tried again only after the server stops and a new one starts, because
 * onServerStopped clears the session flag.
 */
package obrivia.hogwartscastle.structures;

import com.mojang.datafixers.util.Pair;

import obrivia.hogwartscastle.HogwartsCastle;
import obrivia.structureblockexpansion.api.StructureBlockExpansionLoaderAPI;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "hogwartscastle", bus = EventBusSubscriber.Bus.GAME)
public class StructurePlacementHandler {
	/**
	 * Static, so it stays set once the overworld has been seen, until the server stops.
	 */
	private static boolean attemptedThisSession = false;

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// After the first attempt, each tick costs only this check.
		if (attemptedThisSession) {
			return;
		}

		MinecraftServer server = event.getServer();
		ServerLevel serverLevel = server.getLevel(Level.OVERWORLD);

		// If the overworld is not loaded yet the flag stays false, so the next tick tries again.
		if (serverLevel == null) {
			return;
		}

		// Set before any placement, so a failed structure is not retried every tick. It waits for
		// the next server start.
		attemptedThisSession = true;

		// The level is always the overworld here, so every record is stored under that dimension.
		ResourceKey<Level> dimension = serverLevel.dimension();
		DevilStructureSavedData data = DevilStructureSavedData.get(serverLevel);

		for (Structures.StructureDefinition structure : Structures.STRUCTURES) {
			if (data.hasStructure(structure.id())) {
				HogwartsCastle.LOGGER.info("Structure '{}' already placed", structure.id());
				continue;
			}

			HogwartsCastle.LOGGER.info(
					"Attempting deferred structure placement for {}",
					structure.location()
					);

			// This lookup and the two after it only feed the log lines below and do not decide
			// anything. For example, hogwartscastle:castle is checked as
			// hogwartscastle:structures/castle__index.nbt.
			boolean rawIndexVisible = serverLevel.getServer()
					.getResourceManager()
					.getResource(
							ResourceLocation.fromNamespaceAndPath(
									structure.location().getNamespace(),
									"structures/" + structure.location().getPath() + "__index.nbt"
									)
							)
					.isPresent();

			boolean rawPartVisible = serverLevel.getServer()
					.getResourceManager()
					.getResource(
							ResourceLocation.fromNamespaceAndPath(
									structure.location().getNamespace(),
									"structures/" + structure.location().getPath() + "__0_0_0.nbt"
									)
							)
					.isPresent();

			boolean hasSplit = StructureBlockExpansionLoaderAPI.hasSplitStructure(serverLevel, structure.location());

			HogwartsCastle.LOGGER.info("Structure '{}': raw index visible: {}", structure.id(), rawIndexVisible);
			HogwartsCastle.LOGGER.info("Structure '{}': raw part visible: {}", structure.id(), rawPartVisible);
			HogwartsCastle.LOGGER.info("Structure '{}': hasSplitStructure: {}", structure.id(), hasSplit);

			BlockPos targetPos = findPlacementPosition(serverLevel, structure);

			if (targetPos == null) {
				HogwartsCastle.LOGGER.error(
						"Could not find valid placement position for '{}'",
						structure.id()
						);
				continue;
			}

			// The nearest search matched the biome at its search height, but the target's y was
			// then moved to sea level minus the offset. Biomes can change with height, so this
			// check can still reject the spot.
			Holder<Biome> biomeAtTarget = serverLevel.getBiome(targetPos);

			if (!structure.biomePredicate().test(biomeAtTarget)) {
				HogwartsCastle.LOGGER.error(
						"Chosen target is not valid for '{}': {}",
						structure.id(),
						targetPos
						);
				continue;
			}

			HogwartsCastle.LOGGER.info("Placing structure '{}' at {}", structure.id(), targetPos);

			boolean placed = StructureBlockExpansionLoaderAPI.placeStructure(
					serverLevel,
					structure.location(),
					targetPos
					);

			HogwartsCastle.LOGGER.info("Structure '{}': placeStructure result: {}", structure.id(), placed);

			if (!placed) {
				HogwartsCastle.LOGGER.error("Placement failed for '{}'", structure.id());
				continue;
			}

			// The record is written only after a successful placement, so a failed structure stays
			// missing and is tried next session.
			data.setStructurePosition(structure.id(), dimension, targetPos);

			HogwartsCastle.LOGGER.info(
					"Successfully placed structure '{}' ({}) in {} at {}",
					structure.id(),
					structure.location(),
					dimension.location(),
					targetPos
					);
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Clearing the flag lets a later server started in the same process run placement again.
		attemptedThisSession = false;
	}

	private static BlockPos findPlacementPosition(ServerLevel level, Structures.StructureDefinition structure) {
		return switch (structure.mode()) {
		case NEAREST_MATCHING_BIOME -> findNearestMatchingBiomePosition(level, structure);
		case RANDOM_MATCHING_BIOME -> findRandomMatchingBiomePosition(level, structure);
		};
	}

	private static BlockPos findNearestMatchingBiomePosition(
			ServerLevel level,
			Structures.StructureDefinition structure
			) {
		// The origin's own y is ignored, and the search starts at sea level.
		BlockPos origin = new BlockPos(
				structure.origin().getX(),
				level.getSeaLevel(),
				structure.origin().getZ()
				);

		// This searches within searchRadius using the given horizontal and vertical steps, and
		// returns null when nothing matches.
		Pair<BlockPos, Holder<Biome>> found = level.findClosestBiome3d(
				structure.biomePredicate(),
				origin,
				structure.searchRadius(),
				structure.horizontalStep(),
				structure.verticalStep()
				);

		if (found == null) {
			return null;
		}

		BlockPos biomePos = found.getFirst();
		// Only x and z come from the match. For example, a sea level of 63 and an offset of 25
		// give y 38.
		return new BlockPos(
				biomePos.getX(),
				level.getSeaLevel() - structure.yOffsetBelowSeaLevel(),
				biomePos.getZ()
				);
	}

	private static BlockPos findRandomMatchingBiomePosition(
			ServerLevel level,
			Structures.StructureDefinition structure
			) {
		RandomSource random = level.getRandom();

		// Tries up to 200 random columns and returns null if none match.
		for (int attempt = 0; attempt < 200; attempt++) {
			// nextInt(2r+1) yields 0 to 2r, and subtracting r gives -r to r. With r 6400, x falls
			// between origin x minus 6400 and origin x plus 6400, inclusive.
			int x = structure.origin().getX()
					+ random.nextInt(structure.searchRadius() * 2 + 1)
					- structure.searchRadius();

			int z = structure.origin().getZ()
					+ random.nextInt(structure.searchRadius() * 2 + 1)
					- structure.searchRadius();

			// The biome is sampled at sea level, not at the final y.
			BlockPos candidate = new BlockPos(x, level.getSeaLevel(), z);
			Holder<Biome> biome = level.getBiome(candidate);

			if (structure.biomePredicate().test(biome)) {
				return new BlockPos(
						x,
						level.getSeaLevel() - structure.yOffsetBelowSeaLevel(),
						z
						);
			}
		}

		return null;
	}
}
