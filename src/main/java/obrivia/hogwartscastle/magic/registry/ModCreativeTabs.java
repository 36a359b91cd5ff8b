/*
 * Registers one creative tab that shows the wand, the Floo Powder and the Floo cauldron item. It
 * is attached to the mod bus through register, like the other registries.
 */
package obrivia.hogwartscastle.magic.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "hogwartscastle");

    /**
     * The title is a translation key, so the shown name comes from the language files; the icon is
     * a vanilla nether star.
     */
    public static final Supplier<CreativeModeTab> HOGWARTS_TAB = CREATIVE_MODE_TABS.register(
            "hogwarts_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("creativetab.hogwartscastle.hogwarts_tab"))
                    .icon(() -> new ItemStack(Items.NETHER_STAR))
                    .displayItems((parameters, output) -> {
                        // The items are fetched only when the tab fills its contents, so the
                        // ModItems entries must already exist by then; a new item appears in the
                        // tab only if it is accepted here.
                        output.accept(ModItems.WAND.get());
                        output.accept(ModItems.FLOO_POWDER.get());
                        output.accept(ModItems.FLOO_CAULDRON_ITEM.get());
                    })
                    .build()
    );

    public static void register(IEventBus modBus) {
        CREATIVE_MODE_TABS.register(modBus);
    }
}
