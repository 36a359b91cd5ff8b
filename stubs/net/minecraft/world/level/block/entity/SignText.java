// Stand-in for Minecraft's SignText: one side's four lines and dye colour, immutable.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;

public record SignText(Component[] messages, DyeColor color) {
    public SignText() {
        this(new Component[] {Component.literal(""), Component.literal(""), Component.literal(""), Component.literal("")}, DyeColor.BLACK);
    }

    /**
     * filtered is ignored, as there are no filtered lines; Minecraft keeps both sets.
     */
    public Component getMessage(int index, boolean filtered) {
        return messages[index];
    }

    public SignText setMessage(int index, Component text) {
        Component[] copy = messages.clone();
        copy[index] = text;
        return new SignText(copy, color);
    }

    public DyeColor getColor() {
        return color;
    }

    public SignText setColor(DyeColor newColor) {
        return new SignText(messages, newColor);
    }
}
