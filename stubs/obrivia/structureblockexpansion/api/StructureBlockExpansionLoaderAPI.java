// Stand-in for the split-structure loader mod's API: places a structure stored as an index and a grid of NBT parts.
package obrivia.structureblockexpansion.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.block.Block;

public class StructureBlockExpansionLoaderAPI {
    public static boolean hasSplitStructure(ServerLevel level, ResourceLocation id) {
        return level.getServer().getResourceManager().getResource(file(id, "index")).isPresent();
    }

    // Reads every part before setting a block, so a missing part or palette block places nothing.
    public static boolean placeStructure(ServerLevel level, ResourceLocation id, BlockPos origin) {
        CompoundTag index = read(level, file(id, "index"));
        if (index == null) {
            return false;
        }
        ListTag parts = index.getList("parts", 3);
        ListTag partSize = index.getList("partSize", 3);
        List<BlockPos> positions = new ArrayList<>();
        List<Block> blocks = new ArrayList<>();
        for (int i = 0; i < parts.getInt(0); i++) {
            for (int j = 0; j < parts.getInt(1); j++) {
                for (int k = 0; k < parts.getInt(2); k++) {
                    CompoundTag part = read(level, file(id, i + "_" + j + "_" + k));
                    if (part == null) {
                        return false;
                    }
                    ListTag palette = part.getList("palette", 10);
                    ListTag partBlocks = part.getList("blocks", 10);
                    for (int b = 0; b < partBlocks.size(); b++) {
                        CompoundTag entry = partBlocks.getCompound(b);
                        ListTag pos = entry.getList("pos", 3);
                        ResourceLocation name = ResourceLocation.tryParse(palette.getCompound(entry.getInt("state")).getString("Name"));
                        Block block = name == null ? null : BuiltInRegistries.BLOCK.get(name);
                        if (block == null) {
                            return false;
                        }
                        blocks.add(block);
                        positions.add(new BlockPos(origin.getX() + i * partSize.getInt(0) + pos.getInt(0),
                                origin.getY() + j * partSize.getInt(1) + pos.getInt(1),
                                origin.getZ() + k * partSize.getInt(2) + pos.getInt(2)));
                    }
                }
            }
        }
        for (int b = 0; b < blocks.size(); b++) {
            level.setBlock(positions.get(b), blocks.get(b).defaultBlockState(), 3);
        }
        return true;
    }

    private static ResourceLocation file(ResourceLocation id, String suffix) {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "structures/" + id.getPath() + "__" + suffix + ".nbt");
    }

    private static CompoundTag read(ServerLevel level, ResourceLocation file) {
        Optional<Resource> resource = level.getServer().getResourceManager().getResource(file);
        if (resource.isEmpty()) {
            return null;
        }
        try (InputStream in = resource.get().open()) {
            return NbtIo.readCompressed(in);
        } catch (IOException e) {
            return null;
        }
    }
}
