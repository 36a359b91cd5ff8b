/*
 * Declares the mod's items in a deferred register: the wand, Floo Powder, and the block item that
 * lets the Floo cauldron be placed and held.
 */
package obrivia.hogwartscastle.magic.registry;

import obrivia.hogwartscastle.magic.item.FlooPowderItem;
import obrivia.hogwartscastle.magic.item.WandItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("hogwartscastle");

    /**
     * One per stack with 500 durability; WandItem spends one point per cast.
     */
    public static final DeferredItem<Item> WAND = ITEMS.register(
            "wand",
            () -> new WandItem(new Item.Properties().stacksTo(1).durability(500))
    );

    public static final DeferredItem<Item> FLOO_POWDER = ITEMS.register(
            "floo_powder",
            () -> new FlooPowderItem(new Item.Properties())
    );

    /**
     * Shares the registry name of the block and looks up ModBlocks.FLOO_CAULDRON inside the
     * supplier, so the block must be registered by the time items are created.
     */
    public static final DeferredItem<Item> FLOO_CAULDRON_ITEM = ITEMS.register(
            "floo_cauldron",
            () -> new BlockItem(
                    ModBlocks.FLOO_CAULDRON.get(),
                    new Item.Properties()
            )
    );

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
