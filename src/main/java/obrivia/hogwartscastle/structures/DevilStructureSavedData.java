/*
 * Keeps per-world records of which dimensions have had structures placed and where each structure
 * id ended up, so placement is not repeated after a restart. get() hands out one shared instance
 * from the level's data storage. save() and load() turn that state into NBT and back. The two
 * setters mark the data dirty so the storage writes it out.
 */
package obrivia.hogwartscastle.structures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class DevilStructureSavedData extends SavedData {
	public static final String DATA_NAME = "devil_structure_data";

	/**
	 * Dimensions marked as placed. setStructurePosition also adds its dimension here, so every
	 * dimension that holds a stored structure is in this set.
	 */
	private final Set<ResourceKey<Level>> placedDimensions = new HashSet<>();
	/**
	 * Keyed by structure id. A second put for the same id replaces the earlier record.
	 */
	private final Map<String, StructureRecord> structures = new HashMap<>();

	/**
	 * computeIfAbsent returns the cached instance, else reads it from disk through load, else
	 * builds an empty one. Storage belongs to the given level, so different levels get separate
	 * data.
	 */
	public static DevilStructureSavedData get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(
				new SavedData.Factory<>(
						DevilStructureSavedData::new,
						DevilStructureSavedData::load),
				DATA_NAME
				);
	}

	/**
	 * Dimensions are written as their location strings, such as "minecraft:overworld", in HashSet
	 * order. Structures go into a compound keyed by id, each holding dimension, x, y and z.
	 */
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
		ListTag dimensionList = new ListTag();

		for (ResourceKey<Level> dimension : this.placedDimensions) {
			dimensionList.add(StringTag.valueOf(dimension.location().toString()));
		}

		tag.put("placedDimensions", dimensionList);

		CompoundTag structuresTag = new CompoundTag();

		for (Map.Entry<String, StructureRecord> entry : this.structures.entrySet()) {
			StructureRecord record = entry.getValue();

			CompoundTag structureTag = new CompoundTag();
			structureTag.putString("dimension", record.dimension().location().toString());
			structureTag.putInt("x", record.pos().getX());
			structureTag.putInt("y", record.pos().getY());
			structureTag.putInt("z", record.pos().getZ());

			structuresTag.put(entry.getKey(), structureTag);
		}

		tag.put("structures", structuresTag);
		return tag;
	}

	/**
	 * Rebuilds the state written by save. Entries whose dimension string does not parse are
	 * dropped without an error.
	 */
	public static DevilStructureSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
		DevilStructureSavedData data = new DevilStructureSavedData();

		// A list stored with another element type reads back as empty.
		ListTag dimensionList = tag.getList("placedDimensions", Tag.TAG_STRING);

		for (Tag entry : dimensionList) {
			// tryParse returns null for a malformed identifier, and the null check then skips that
			// entry.
			ResourceLocation location = ResourceLocation.tryParse(entry.getAsString());

			if (location != null) {
				data.placedDimensions.add(ResourceKey.create(Registries.DIMENSION, location));
			}
		}

		// If the key is absent, no structures are known and every one is placed again.
		if (tag.contains("structures", Tag.TAG_COMPOUND)) {
			CompoundTag structuresTag = tag.getCompound("structures");

			for (String structureId : structuresTag.getAllKeys()) {
				CompoundTag structureTag = structuresTag.getCompound(structureId);

				// A record whose dimension cannot be parsed is skipped entirely, so hasStructure
				// will report that id as unplaced.
				ResourceLocation dimensionLocation = ResourceLocation.tryParse(structureTag.getString("dimension"));
				if (dimensionLocation == null) {
					continue;
				}

				ResourceKey<Level> dimension =
						ResourceKey.create(Registries.DIMENSION, dimensionLocation);

				// getInt returns 0 for a missing key, so a record lacking a coordinate loads with
				// 0 on that axis.
				BlockPos pos = new BlockPos(
						structureTag.getInt("x"),
						structureTag.getInt("y"),
						structureTag.getInt("z")
						);

				data.structures.put(structureId, new StructureRecord(dimension, pos));
			}
		}

		return data;
	}

	public boolean isPlaced(ResourceKey<Level> dimension) {
		return this.placedDimensions.contains(dimension);
	}

	/**
	 * setDirty is what makes the storage write this change on its next save. Without it the new
	 * entry would be lost at shutdown.
	 */
	public void setPlaced(ResourceKey<Level> dimension) {
		this.placedDimensions.add(dimension);
		this.setDirty();
	}

	public boolean hasStructure(String structureId) {
		return this.structures.containsKey(structureId);
	}

	/**
	 * Overwrites any existing record for the id and also marks the dimension as placed.
	 */
	public void setStructurePosition(String structureId, ResourceKey<Level> dimension, BlockPos pos) {
		this.structures.put(structureId, new StructureRecord(dimension, pos));
		this.placedDimensions.add(dimension);
		this.setDirty();
	}

	/**
	 * Returns null when the id has no record, and the same holds for getStructureDimension.
	 */
	public BlockPos getStructurePosition(String structureId) {
		StructureRecord record = this.structures.get(structureId);
		return record != null ? record.pos() : null;
	}

	public ResourceKey<Level> getStructureDimension(String structureId) {
		StructureRecord record = this.structures.get(structureId);
		return record != null ? record.dimension() : null;
	}

	/**
	 * Map.copyOf returns an unmodifiable snapshot, so later changes to the store do not show in
	 * it.
	 */
	public Map<String, StructureRecord> getAllStructures() {
		return Map.copyOf(this.structures);
	}

	public record StructureRecord(ResourceKey<Level> dimension, BlockPos pos) {
	}
}
