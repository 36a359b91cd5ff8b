/*
 * Sets up the mod when the loader constructs it. It registers the block, item, data component and
 * creative tab registries on the mod event bus, attaches a server-side config spec, and logs
 * before and after.
 */
package obrivia.hogwartscastle;

import com.mojang.logging.LogUtils;

import obrivia.hogwartscastle.magic.registry.ModBlocks;
import obrivia.hogwartscastle.magic.registry.ModCreativeTabs;
import obrivia.hogwartscastle.magic.registry.ModDataComponents;
import obrivia.hogwartscastle.magic.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(HogwartsCastle.MODID)
public class HogwartsCastle {

    public static final String MODID = "hogwartscastle";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HogwartsCastle(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Initializing mod '{}'", MODID);

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // ModConfig.Type is NeoForge's config enum, while SERVER_SPEC comes from the mod's own
        // class of the same simple name, so that class must be fully qualified here.
        modContainer.registerConfig(ModConfig.Type.SERVER,
                obrivia.hogwartscastle.magic.config.ModConfig.SERVER_SPEC);

        LOGGER.info("Registered blocks, items, components, tabs, and config for '{}'", MODID);
    }

    /**
     * Hands out the same shared LOGGER instance for code that prefers a method over the field.
     */
    public static Logger getLogger() {
        return LOGGER;
    }
}
