/*
 * Registers the /hogwartscastle commands whenever NeoForge fires its command registration event,
 * which the EventBusSubscriber annotation subscribes this static handler to.
 */
package obrivia.hogwartscastle.commands;

import obrivia.hogwartscastle.HogwartsCastle;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = HogwartsCastle.MODID)
public class ModCommandRegistrar {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        HogwartsCastleCommands.register(event.getDispatcher());
    }
}
