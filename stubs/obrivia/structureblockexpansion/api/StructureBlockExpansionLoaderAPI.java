// Stand-in for the split-structure loader mod's API: places a structure stored as an index and a grid of NBT parts.
package obrivia.structureblockexpansion.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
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
        try {
            CompoundTag index = read(level, file(id, "index"));
            ListTag parts = index.getList("parts", 3);
            ListTag size = index.getList("partSize", 3);
            Map<BlockPos, Block> blocks = new LinkedHashMap<>();
            for (int i = 0; i < parts.getInt(0); i++) {
                for (int j = 0; j < parts.getInt(1); j++) {
                    for (int k = 0; k < parts.getInt(2); k++) {
                        CompoundTag part = read(level, file(id, i + "_" + j + "_" + k));
                        ListTag palette = part.getList("palette", 10);
                        for (Tag tag : part.getList("blocks", 10)) {
                            CompoundTag entry = (CompoundTag) tag;
                            ListTag pos = entry.getList("pos", 3);
                            ResourceLocation name = ResourceLocation.tryParse(palette.getCompound(entry.getInt("state")).getString("Name"));
                            Block block = name == null ? null : BuiltInRegistries.BLOCK.get(name);
                            if (block == null) {
                                return false;
                            }
                            blocks.put(origin.offset(i * size.getInt(0) + pos.getInt(0), j * size.getInt(1) + pos.getInt(1), k * size.getInt(2) + pos.getInt(2)), block);
                        }
                    }
                }
            }
            blocks.forEach((pos, block) -> level.setBlock(pos, block.defaultBlockState(), 3));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static ResourceLocation file(ResourceLocation id, String suffix) {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "structures/" + id.getPath() + "__" + suffix + ".nbt");
    }

    private static CompoundTag read(ServerLevel level, ResourceLocation file) throws IOException {
        Resource resource = level.getServer().getResourceManager().getResource(file).orElseThrow(() -> new IOException("Missing " + file));
        try (InputStream in = resource.open()) {
            return NbtIo.readCompressed(in);
        }
    }
}
