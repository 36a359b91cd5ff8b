/*
 * A wand item that stores its selected spell in the SELECTED_SPELL data component on its own
 * stack. Sneak-using cycles to the next spell in SpellType order and announces it. A normal use
 * casts the stored spell through SpellManager and costs one point of durability. Both changes
 * happen only on the server, while both sides return a sided success. The tooltip reads the same
 * component to show the current spell.
 */
package obrivia.hogwartscastle.magic.item;

import obrivia.hogwartscastle.magic.registry.ModDataComponents;
import obrivia.hogwartscastle.magic.spell.SpellManager;
import obrivia.hogwartscastle.magic.spell.SpellType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class WandItem extends Item {
    public WandItem(Properties properties) {
        super(properties);
    }

    public static SpellType getSpell(ItemStack stack) {
        SpellType stored = stack.get(ModDataComponents.SELECTED_SPELL.get());
        // A stack without the component, such as a freshly created wand, behaves as DAMAGE_RED.
        return stored != null ? stored : SpellType.DAMAGE_RED;
    }

    public static void setSpell(ItemStack stack, SpellType spell) {
        // The selection is written to this stack only, so each wand keeps its own spell.
        stack.set(ModDataComponents.SELECTED_SPELL.get(), spell);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack wand = player.getItemInHand(hand);

        if (player.isShiftKeyDown()) {
            if (!level.isClientSide) {
                // Cycling wraps around: a wand set to PUSH moves back to DAMAGE_RED.
                SpellType next = getSpell(wand).next();
                setSpell(wand, next);
                player.displayClientMessage(Component.literal("Selected spell: " + next.name()).withStyle(ChatFormatting.AQUA), true);
            }
            // Sneaking only changes the selection; it never casts and costs no durability.
            return InteractionResultHolder.sidedSuccess(wand, level.isClientSide);
        }

        if (!level.isClientSide) {
            SpellManager.cast(level, player, wand, getSpell(wand));
            // Durability is charged after every cast, whatever the spell did, since cast returns
            // nothing; ModItems gives the wand 500 points.
            wand.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        }

        return InteractionResultHolder.sidedSuccess(wand, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Goes through getSpell, so a wand with no stored spell shows DAMAGE_RED.
        tooltipComponents.add(Component.literal("Spell: " + getSpell(stack).name()).withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.literal("Shift + Right Click to change spell").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.literal("Right Click to cast").withStyle(ChatFormatting.GRAY));
    }
}
