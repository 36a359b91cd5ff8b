/*
 * Exercises the wand through server-side item use. A player at (0.5, 64, 0.5) faces a 0.6 by 1.8
 * living target at z 5.5, which starts at 20 health as the first test shows. Sneaking uses choose
 * a spell without wear. Every cast goes through the cast helper, which requires exactly one point
 * of durability per cast. The other tests check each spell's effect by its numbers, plus the
 * tooltip text.
 */
package obrivia.hogwartscastle.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import obrivia.hogwartscastle.HogwartsCastle;
import obrivia.hogwartscastle.magic.item.WandItem;
import obrivia.hogwartscastle.magic.registry.ModItems;
import obrivia.hogwartscastle.magic.spell.SpellType;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WandTest {
    private ServerLevel level;
    private ServerPlayer player;
    private LivingEntity target;
    private ItemStack wand;

    @BeforeEach
    void setUp(@TempDir Path world) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        level = new MinecraftServer(world).overworld();
        player = new ServerPlayer(level);
        // Yaw 0 looks along +Z, at the target five blocks away.
        player.moveTo(0.5, 64, 0.5, 0, 0);
        wand = new ItemStack(ModItems.WAND.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, wand);
        target = new LivingEntity(level, 0.6F, 1.8F) {
        };
        target.moveTo(0.5, 64, 5.5, 0, 0);
        level.addFreshEntity(target);
    }

    /**
     * Any cast that reaches useItem must add one point of durability damage, hit or miss; the
     * blocked damage cast and the self-heal both run through here.
     */
    private void cast(SpellType spell) {
        WandItem.setSpell(wand, spell);
        int damage = wand.getDamageValue();
        player.gameMode.useItem(player, level, wand, InteractionHand.MAIN_HAND);
        assertEquals(damage + 1, wand.getDamageValue());
    }

    @Test
    void sneakUseCyclesThroughEverySpellForFree() {
        player.setShiftKeyDown(true);
        for (SpellType expected : List.of(SpellType.HEAL_GREEN, SpellType.LEVITATE, SpellType.FIRE,
                SpellType.LIGHTNING, SpellType.PUSH, SpellType.DAMAGE_RED)) {
            player.gameMode.useItem(player, level, wand, InteractionHand.MAIN_HAND);
            assertEquals(expected, WandItem.getSpell(wand));
            assertEquals("Selected spell: " + expected, player.messages.get(player.messages.size() - 1).getString());
        }
        // Selecting spells must cost no durability and leave the target at its full 20 health.
        assertEquals(0, wand.getDamageValue());
        assertEquals(20, target.getHealth());
    }

    @Test
    void damageHurtsBySixButNotThroughABlock() {
        cast(SpellType.DAMAGE_RED);
        // 20 minus 6 leaves 14.
        assertEquals(14, target.getHealth());
        // The stone at (0, 65, 3) sits on the sight line short of the target at z 5.5. The ray
        // ends on the block, so health stays 14.
        level.setBlock(new BlockPos(0, 65, 3), Blocks.STONE.defaultBlockState(), 3);
        cast(SpellType.DAMAGE_RED);
        assertEquals(14, target.getHealth());
    }

    @Test
    void healingHealsTheTargetOrElseTheCaster() {
        target.setHealth(10);
        player.setHealth(10);
        cast(SpellType.HEAL_GREEN);
        // Turned to yaw 180, the player looks along -Z where nothing stands, so the second heal
        // falls back to the caster. Both go from 10 to 14.
        player.moveTo(0.5, 64, 0.5, 180, 0);
        cast(SpellType.HEAL_GREEN);
        assertEquals(14, target.getHealth());
        assertEquals(14, player.getHealth());
    }

    @Test
    void levitationLastsFiveSecondsAtLevelTwo() {
        cast(SpellType.LEVITATE);
        // 100 ticks is five seconds at 20 ticks a second. Amplifier 1 is level II because
        // amplifiers count from 0.
        assertEquals(100, target.getEffect(MobEffects.LEVITATION).duration());
        assertEquals(1, target.getEffect(MobEffects.LEVITATION).amplifier());
    }

    @Test
    void fireBurnsForFiveSeconds() {
        cast(SpellType.FIRE);
        assertEquals(100, target.getRemainingFireTicks());
    }

    @Test
    void lightningDrawsTheBeamAndDealsFour() {
        cast(SpellType.LIGHTNING);
        // The beam is drawn as 25 sent particles, and the 4 damage leaves 20 minus 4, that is 16.
        assertEquals(25, level.sentParticles.size());
        assertEquals(16, target.getHealth());
    }

    @Test
    void pushThrowsTheTargetAlongTheLook() {
        cast(SpellType.PUSH);
        assertEquals(1.5, target.getDeltaMovement().z, 1e-9);
        assertEquals(0.5, target.getDeltaMovement().y);
        // hurtMarked makes the server send the new velocity to the client, so the push is seen at
        // once.
        assertTrue(target.hurtMarked);
    }

    @Test
    void tooltipNamesTheSpellAndBothControls() {
        WandItem.setSpell(wand, SpellType.FIRE);
        List<Component> lines = new ArrayList<>();
        wand.getItem().appendHoverText(wand, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(List.of("Spell: FIRE", "Shift + Right Click to change spell", "Right Click to cast"),
                lines.stream().map(Component::getString).toList());
    }
}
