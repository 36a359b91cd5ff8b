/*
 * Dispatches a cast to the spell class that matches the given SpellType. Each spell receives only
 * the level and the caster; the wand stack is accepted but not used here.
 */
package obrivia.hogwartscastle.magic.spell;

import obrivia.hogwartscastle.magic.spell.spells.DamageSpell;
import obrivia.hogwartscastle.magic.spell.spells.FireSpell;
import obrivia.hogwartscastle.magic.spell.spells.HealingSpell;
import obrivia.hogwartscastle.magic.spell.spells.LevitationSpell;
import obrivia.hogwartscastle.magic.spell.spells.LightningBeamSpell;
import obrivia.hogwartscastle.magic.spell.spells.PushSpell;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpellManager {
    public static void cast(Level level, Player caster, ItemStack wand, SpellType spell) {
        // There is one branch per SpellType constant; since this is a switch statement, a constant
        // without a branch would compile and do nothing.
        switch (spell) {
            case DAMAGE_RED -> DamageSpell.cast(level, caster);
            case HEAL_GREEN -> HealingSpell.cast(level, caster);
            case LEVITATE -> LevitationSpell.cast(level, caster);
            case FIRE -> FireSpell.cast(level, caster);
            case LIGHTNING -> LightningBeamSpell.cast(level, caster);
            case PUSH -> PushSpell.cast(level, caster);
        }
    }
}
