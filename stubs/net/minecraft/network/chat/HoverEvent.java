// Stand-in for Minecraft's HoverEvent.
package net.minecraft.network.chat;

public class HoverEvent {
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.value = value;
    }

    public <T> T getValue(Action<T> action) {
        return action.type.cast(value);
    }

    public static final class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>(Component.class);

        private final Class<T> type;

        private Action(Class<T> type) {
            this.type = type;
        }
    }
}
