package obrivia.hogwartscastle.magic.spell;

public enum SpellType {
    DAMAGE_RED,
    HEAL_GREEN,
    LEVITATE,
    FIRE,
    LIGHTNING,
    PUSH;

    public SpellType next() {
        SpellType[] values = values();
        // Wraps modulo the constant count, so PUSH (ordinal 5 of 6) gives DAMAGE_RED.
        return values[(this.ordinal() + 1) % values.length];
    }
}
