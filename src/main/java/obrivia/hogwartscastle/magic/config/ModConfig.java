package obrivia.hogwartscastle.magic.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server settings, read from serverconfig/hogwartscastle-server.toml in the world folder.
 */
public class ModConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final Server SERVER = new Server(BUILDER);
    public static final ModConfigSpec SERVER_SPEC = BUILDER.build();

    public static class Server {
        /**
         * How far, in blocks, Floo travel looks for a destination and sign dyeing recolours a network.
         */
        public final ModConfigSpec.IntValue maxFlooTravelDistance;

        Server(ModConfigSpec.Builder builder) {
            maxFlooTravelDistance = builder.defineInRange("maxFlooTravelDistance", 64, 1, 256);
        }
    }
}
