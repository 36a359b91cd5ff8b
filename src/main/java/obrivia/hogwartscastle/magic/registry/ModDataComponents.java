/*
 * Registers the data component that holds a wand's selected spell, so WandItem can read and write
 * it on a stack.
 */
package obrivia.hogwartscastle.magic.registry;

import com.mojang.serialization.Codec;

import obrivia.hogwartscastle.magic.spell.SpellType;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents("hogwartscastle");

    public static final Supplier<DataComponentType<SpellType>> SELECTED_SPELL = DATA_COMPONENTS.registerComponentType(
            "selected_spell",
            builder -> builder.persistent(Codec.STRING.xmap(SpellType::valueOf, Enum::name))
    );

    public static void register(IEventBus modBus) {
        DATA_COMPONENTS.register(modBus);
    }
}
