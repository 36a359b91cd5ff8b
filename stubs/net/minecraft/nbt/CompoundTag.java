// Stand-in for Minecraft's CompoundTag (NBT type 10): named tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean contains(String key, int type) {
        return tags.containsKey(key) && tags.get(key).getId() == type;
    }

    public String getString(String key) {
        return contains(key, 8) ? tags.get(key).getAsString() : "";
    }

    public int getInt(String key) {
        // Only an int tag is read here, while Minecraft reads any numeric tag under the key.
        return contains(key, 3) ? ((IntTag) tags.get(key)).value() : 0;
    }

    public CompoundTag getCompound(String key) {
        return contains(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        if (contains(key, 9)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.getElementType() == type) {
                return list;
            }
        }
        return new ListTag();
    }

    @Override
    public String getAsString() {
        // Gives Java's map text, not the SNBT form Minecraft produces.
        return tags.toString();
    }

    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            output.writeByte(entry.getValue().getId());
            output.writeUTF(entry.getKey());
            entry.getValue().write(output);
        }
        output.writeByte(0);
    }
}
