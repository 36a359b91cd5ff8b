// Stand-in for Minecraft's ServerLevel: a server dimension with saved data, particles and the biome search.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public final List<ParticleOptions> sentParticles = new ArrayList<>();
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xOffset, double yOffset, double zOffset, double speed) {
        // Only records the options here. Minecraft sends them to nearby players and returns how
        // many received them, where this stub always gives 1.
        sentParticles.add(type);
        return 1;
    }

    // Returns the nearest match on the first square ring, horizontalStep apart, that has one. Biomes
    // here do not change with height.
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> biomePredicate, BlockPos origin,
                                                            int radius, int horizontalStep, int verticalStep) {
        for (int ring = 0; ring <= radius; ring += horizontalStep) {
            Pair<BlockPos, Holder<Biome>> best = null;
            for (int dx = -ring; dx <= ring; dx += horizontalStep) {
                for (int dz = -ring; dz <= ring; dz += horizontalStep) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(origin.getX() + dx, origin.getY(), origin.getZ() + dz);
                    Holder<Biome> biome = getBiome(pos);
                    if (biomePredicate.test(biome) && (best == null || pos.distSqr(origin) < best.getFirst().distSqr(origin))) {
                        best = Pair.of(pos, biome);
                    }
                }
            }
            if (best != null) {
                return best;
            }
        }
        return null;
    }
}
