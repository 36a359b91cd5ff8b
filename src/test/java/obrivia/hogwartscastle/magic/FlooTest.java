/*
 * Drives Floo travel and sign dyeing through item use on a server level with two working
 * fireplaces: HOME at (0, 64, 0) and AWAY ten blocks east. Each fireplace stacks netherrack, fire
 * and the Floo cauldron upward, has a [Floo] sign on its north side, and gets a floor only under
 * its east side. The two sign names differ only in case. Because travel between the fireplaces
 * succeeds, names are matched regardless of case.
 */
package obrivia.hogwartscastle.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import obrivia.hogwartscastle.HogwartsCastle;
import obrivia.hogwartscastle.magic.registry.ModBlocks;
import obrivia.hogwartscastle.magic.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlooTest {
    private static final BlockPos HOME = new BlockPos(0, 64, 0);
    private static final BlockPos AWAY = new BlockPos(10, 64, 0);

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp(@TempDir Path world) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        level = new MinecraftServer(world).overworld();
        player = new ServerPlayer(level);
        // The player starts in the block south of HOME, so a z still at 1.5 later shows that no
        // travel happened.
        player.moveTo(0.5, 64, 1.5, 0, 0);
        for (BlockPos cauldron : List.of(HOME, AWAY)) {
            level.setBlock(cauldron.below(2), Blocks.NETHERRACK.defaultBlockState(), 3);
            level.setBlock(cauldron.below(), Blocks.FIRE.defaultBlockState(), 3);
            level.setBlock(cauldron, ModBlocks.FLOO_CAULDRON.get().defaultBlockState(), 3);
            // This is a reference comparison, which works because the list holds the HOME constant
            // itself.
            sign(cauldron.relative(Direction.NORTH), "[Floo]", cauldron == HOME ? "Diagon" : "diagon");
            // Floor for the east side, the first free one.
            level.setBlock(cauldron.relative(Direction.EAST).below(), Blocks.STONE.defaultBlockState(), 3);
        }
    }

    private SignBlockEntity sign(BlockPos pos, String line1, String line2) {
        level.setBlock(pos, Blocks.OAK_SIGN.defaultBlockState(), 3);
        SignBlockEntity sign = new SignBlockEntity(pos, Blocks.OAK_SIGN.defaultBlockState());
        sign.setText(sign.getFrontText().setMessage(0, Component.literal(line1)).setMessage(1, Component.literal(line2)), true);
        level.setBlockEntity(sign);
        return sign;
    }

    /**
     * Puts a fresh stack of three into the main hand, clears earlier messages and clicks the item
     * on the top face of pos. The returned count is 3 when nothing was consumed and 2 when one
     * item was.
     */
    private int use(Item item, BlockPos pos) {
        ItemStack stack = new ItemStack(item, 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.messages.clear();
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        return stack.getCount();
    }

    private List<String> messages() {
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void powderSendsThePlayerBesideTheNearestCauldronOfTheSameName() {
        assertEquals(2, use(ModItems.FLOO_POWDER.get(), HOME));
        // East of AWAY at (10, 64, 0) is block (11, 64, 0). Standing at its centre adds 0.5 on x
        // and z, which gives 11.5, 64, 0.5.
        assertEquals(List.of(11.5, 64.0, 0.5), List.of(player.position().x, player.position().y, player.position().z));
        assertEquals(List.of("Traveled by Floo to Diagon"), messages());

        // With instabuild set, as in creative mode, the powder must not be consumed. The trip back
        // lands east of HOME at x 1.5.
        player.getAbilities().instabuild = true;
        assertEquals(3, use(ModItems.FLOO_POWDER.get(), AWAY));
        assertEquals(1.5, player.position().x);
    }

    @Test
    void eachBrokenFireplaceSaysWhyAndKeepsThePowder() {
        String noResponse = "The Floo Network does not respond.";
        // Each step keeps the earlier breakage in place, yet expects the message for the newest
        // one. So the checks run in this order: flames, then the sign, then a destination, then a
        // safe exit. The stone here fills AWAY's only floored side.
        level.setBlock(AWAY.relative(Direction.EAST), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(3, use(ModItems.FLOO_POWDER.get(), HOME));
        assertEquals(List.of("Destination Floo cauldron has no safe exit.", noResponse), messages());

        sign(AWAY.relative(Direction.NORTH), "[Floo]", "Hogsmeade");
        assertEquals(3, use(ModItems.FLOO_POWDER.get(), HOME));
        assertEquals(List.of("No destination found for Floo location: Diagon", noResponse), messages());

        sign(HOME.relative(Direction.NORTH), "Welcome", "Diagon");
        assertEquals(3, use(ModItems.FLOO_POWDER.get(), HOME));
        assertEquals(List.of("This Floo cauldron needs a side sign: [Floo] on line 1 and a destination on line 2.", noResponse), messages());

        level.setBlock(HOME.below(), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(3, use(ModItems.FLOO_POWDER.get(), HOME));
        assertEquals(List.of("This cauldron is not connected to green Floo flames.", noResponse), messages());

        // The wand used on a cauldron must neither print anything nor move the player.
        use(ModItems.WAND.get(), HOME);
        assertEquals(List.of(), messages());
        assertEquals(1.5, player.position().z);
    }

    @Test
    void dyeRecoloursTheNetworkInRangeAndTravelTakesItsColour() {
        // This sign is near HOME but named Hogsmeade, so dyeing the Diagon network must leave it
        // black.
        SignBlockEntity other = sign(new BlockPos(3, 64, 3), "[Floo]", "Hogsmeade");
        // This sign matches the name but lies 80 blocks along x, past the default range of 64 from
        // ModConfig, so it stays black too.
        SignBlockEntity far = sign(new BlockPos(80, 64, 0), "[Floo]", "Diagon");
        Item red = new DyeItem(DyeColor.RED, new Item.Properties());

        // Dyeing HOME's sign spends one dye and recolours the matching AWAY sign ten blocks away.
        assertEquals(2, use(red, HOME.relative(Direction.NORTH)));
        BlockPos awaySign = AWAY.relative(Direction.NORTH);
        assertEquals(DyeColor.RED, ((SignBlockEntity) level.getBlockEntity(awaySign)).getFrontText().getColor());
        assertEquals(List.of(DyeColor.BLACK, DyeColor.BLACK), List.of(other.getFrontText().getColor(), far.getFrontText().getColor()));
        // Nothing left to change: the dye is kept and the click goes on to the block.
        assertEquals(3, use(red, awaySign));

        use(ModItems.FLOO_POWDER.get(), HOME);
        // The first message after travel is the arrival message, and it carries the network's dye
        // colour.
        assertEquals(ChatFormatting.RED, player.messages.get(0).getStyle().color());
    }
}
