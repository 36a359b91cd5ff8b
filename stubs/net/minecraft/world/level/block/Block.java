// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;

    private final BlockState defaultState = new BlockState(this);

    /**
     * The properties are ignored.
     */
    public Block(BlockBehaviour.Properties properties) {
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }
}
