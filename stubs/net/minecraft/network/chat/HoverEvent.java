// Stand-in for Minecraft's HoverEvent.
package net.minecraft.network.chat;

public class HoverEvent {
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.value = value;
    }

    /**
     * Action ignored; Minecraft returns null on mismatch.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) {
        return (T) value;
    }

    public static final class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>();
    }
}
