// Stand-in for Minecraft's NBT Tag: one typed value that writes its own payload.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_COMPOUND = 10;

    byte getId();

    String getAsString();

    void write(DataOutput output) throws IOException;
}
