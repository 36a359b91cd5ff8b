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
import obrivia.hogwartscastle.magic.util.RaycastUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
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
        // Yaw 0 looks along +Z, straight at the target five blocks away.
        player.moveTo(0.5, 64, 0.5, 0, 0);
        target = new LivingEntity(level, 0.6F, 1.8F) {
        };
        target.moveTo(0.5, 64, 5.5, 0, 0);
        level.addFreshEntity(target);
        wand = new ItemStack(ModItems.WAND.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, wand);
    }

    private void cast(SpellType spell) {
        WandItem.setSpell(wand, spell);
        player.gameMode.useItem(player, level, wand, InteractionHand.MAIN_HAND);
        assertEquals(1, wand.getDamageValue());
    }

    @Test
    void sneakUseCyclesThroughEverySpellForFree() {
        player.setShiftKeyDown(true);
        for (SpellType expected : List.of(SpellType.HEAL_GREEN, SpellType.LEVITATE, SpellType.FIRE,
                SpellType.LIGHTNING, SpellType.PUSH, SpellType.DAMAGE_RED)) {
            player.gameMode.useItem(player, level, wand, InteractionHand.MAIN_HAND);
            assertEquals(expected, WandItem.getSpell(wand));
            assertEquals("Selected spell: " + expected.name(), player.messages.get(player.messages.size() - 1).getString());
        }
        assertEquals(0, wand.getDamageValue());
        assertEquals(20, target.getHealth());
    }

    @Test
    void damageSpellHurtsTheTargetBySix() {
        cast(SpellType.DAMAGE_RED);
        assertEquals(14, target.getHealth());
    }

    @Test
    void healingSpellHealsTheTargetOrElseTheCaster() {
        target.setHealth(10);
        player.setHealth(10);
        cast(SpellType.HEAL_GREEN);
        assertEquals(14, target.getHealth());

        player.moveTo(0.5, 64, 0.5, 180, 0);
        WandItem.setSpell(wand, SpellType.HEAL_GREEN);
        player.gameMode.useItem(player, level, wand, InteractionHand.MAIN_HAND);
        assertEquals(14, player.getHealth());
        assertEquals(14, target.getHealth());
    }

    @Test
    void levitationSpellGivesLevitationTwoForFiveSeconds() {
        cast(SpellType.LEVITATE);
        MobEffectInstance effect = target.getEffect(MobEffects.LEVITATION);
        assertEquals(100, effect.getDuration());
        assertEquals(1, effect.getAmplifier());
    }

    @Test
    void fireSpellSetsTheTargetOnFireForFiveSeconds() {
        cast(SpellType.FIRE);
        assertEquals(100, target.getRemainingFireTicks());
    }

    @Test
    void lightningSpellDrawsTheBeamAndDealsFour() {
        cast(SpellType.LIGHTNING);
        assertEquals(25, level.sentParticles.size());
        assertEquals(16, target.getHealth());
    }

    @Test
    void pushSpellThrowsTheTargetAlongTheLook() {
        cast(SpellType.PUSH);
        assertEquals(1.5, target.getDeltaMovement().z, 1e-9);
        assertEquals(0.5, target.getDeltaMovement().y, 1e-9);
        assertTrue(target.hurtMarked);
    }

    @Test
    void raycastStopsAtTheFirstBlockAndMissesPastRange() {
        assertEquals(target, ((EntityHitResult) RaycastUtil.raycast(player, 20)).getEntity());

        level.setBlock(new BlockPos(0, 65, 3), Blocks.STONE.defaultBlockState(), 3);
        HitResult blocked = RaycastUtil.raycast(player, 20);
        assertEquals(new BlockPos(0, 65, 3), ((BlockHitResult) blocked).getBlockPos());

        assertEquals(HitResult.Type.MISS, RaycastUtil.raycast(player, 2).getType());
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
