// Stand-in for Minecraft's IntTag (NBT type 3).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {
    /**
     * Always new; Minecraft caches -128 to 1024.
     */
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public String getAsString() {
        return Integer.toString(value);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(value);
    }
}
