// Stand-in for Minecraft's SignBlockEntity: a front and a back text.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public SignText getFrontText() {
        return frontText;
    }

    public SignText getBackText() {
        return backText;
    }

    /**
     * Always true and sends no update; Minecraft returns false for the same text.
     */
    public boolean setText(SignText text, boolean isFrontText) {
        if (isFrontText) {
            frontText = text;
        } else {
            backText = text;
        }
        return true;
    }
}
