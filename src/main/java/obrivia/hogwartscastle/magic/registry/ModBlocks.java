/*
 * Declares the mod's blocks in a deferred register under the hogwartscastle namespace. register
 * must be given the mod event bus so the entries are created when registries are built.
 */
package obrivia.hogwartscastle.magic.registry;

import obrivia.hogwartscastle.magic.block.FlooCauldronBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("hogwartscastle");

    /**
     * Copies all of the vanilla cauldron's block properties; ModItems registers the matching block
     * item.
     */
    public static final DeferredBlock<Block> FLOO_CAULDRON = BLOCKS.register(
            "floo_cauldron",
            () -> new FlooCauldronBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.CAULDRON))
    );

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
