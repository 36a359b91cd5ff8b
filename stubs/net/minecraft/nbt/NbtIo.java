// Stand-in for Minecraft's NbtIo: gzip NBT with the tag types the mod uses (int, string, list, compound).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    /**
     * No size limit applies here, while Minecraft's version takes an NbtAccounter that caps how
     * much is read.
     */
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        DataInput input = new DataInputStream(new GZIPInputStream(in));
        if (input.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        input.readUTF();
        return (CompoundTag) readPayload(input, (byte) 10);
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream output = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            output.writeByte(10);
            output.writeUTF("");
            tag.write(output);
        }
    }

    private static Tag readPayload(DataInput input, byte type) throws IOException {
        if (type == 3) {
            return IntTag.valueOf(input.readInt());
        } else if (type == 8) {
            return StringTag.valueOf(input.readUTF());
        } else if (type == 9) {
            byte elementType = input.readByte();
            ListTag list = new ListTag();
            for (int size = input.readInt(); list.size() < size; ) {
                list.add(readPayload(input, elementType));
            }
            return list;
        } else if (type == 10) {
            CompoundTag compound = new CompoundTag();
            for (byte entryType = input.readByte(); entryType != 0; entryType = input.readByte()) {
                compound.put(input.readUTF(), readPayload(input, entryType));
            }
            return compound;
        }
        throw new IOException("Unsupported NBT tag type " + type);
    }
}
