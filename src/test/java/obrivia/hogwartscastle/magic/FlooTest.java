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
        player.moveTo(0.5, 64, 1.5, 180, 0);
        fireplace(HOME, "Diagon");
        fireplace(AWAY, "diagon");
    }

    private void fireplace(BlockPos cauldron, String name) {
        level.setBlock(cauldron.below(2), Blocks.NETHERRACK.defaultBlockState(), 3);
        level.setBlock(cauldron.below(), Blocks.FIRE.defaultBlockState(), 3);
        level.setBlock(cauldron, ModBlocks.FLOO_CAULDRON.get().defaultBlockState(), 3);
        sign(cauldron.relative(Direction.NORTH), "[Floo]", name);
        // Floor for the east side, the first free one after the sign's north side.
        level.setBlock(cauldron.relative(Direction.EAST).below(), Blocks.STONE.defaultBlockState(), 3);
    }

    private SignBlockEntity sign(BlockPos pos, String line1, String line2) {
        level.setBlock(pos, Blocks.OAK_SIGN.defaultBlockState(), 3);
        SignBlockEntity sign = new SignBlockEntity(pos, Blocks.OAK_SIGN.defaultBlockState());
        sign.setText(sign.getFrontText().setMessage(0, Component.literal(line1)).setMessage(1, Component.literal(line2)), true);
        level.setBlockEntity(sign);
        return sign;
    }

    private ItemStack use(Item item, int count, BlockPos pos) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.messages.clear();
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        return stack;
    }

    private List<String> messages() {
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void powderSendsThePlayerBesideTheNearestCauldronOfTheSameName() {
        ItemStack powder = use(ModItems.FLOO_POWDER.get(), 3, HOME);

        assertEquals(10.5 + 1, player.position().x);
        assertEquals(0.5, player.position().z);
        assertEquals(2, powder.getCount());
        assertEquals(List.of("Traveled by Floo to Diagon"), messages());
        assertEquals(ChatFormatting.BLACK, player.messages.get(0).getStyle().color());

        player.getAbilities().instabuild = true;
        assertEquals(3, use(ModItems.FLOO_POWDER.get(), 3, AWAY).getCount());
        assertEquals(1.5, player.position().x);
    }

    @Test
    void eachBrokenFireplaceSaysWhyAndKeepsThePowder() {
        String noResponse = "The Floo Network does not respond.";

        level.setBlock(AWAY.relative(Direction.EAST), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(List.of("Destination Floo cauldron has no safe exit.", noResponse), messages(use(ModItems.FLOO_POWDER.get(), 3, HOME)));

        sign(AWAY.relative(Direction.NORTH), "[Floo]", "Hogsmeade");
        assertEquals(List.of("No destination found for Floo location: Diagon", noResponse), messages(use(ModItems.FLOO_POWDER.get(), 3, HOME)));

        sign(HOME.relative(Direction.NORTH), "Welcome", "Diagon");
        assertEquals(List.of("This Floo cauldron needs a side sign: [Floo] on line 1 and a destination on line 2.", noResponse),
                messages(use(ModItems.FLOO_POWDER.get(), 3, HOME)));

        level.setBlock(HOME.below(), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(List.of("This cauldron is not connected to green Floo flames.", noResponse), messages(use(ModItems.FLOO_POWDER.get(), 3, HOME)));

        use(ModItems.WAND.get(), 1, HOME);
        assertEquals(List.of(), messages());
        assertEquals(1.5, player.position().z);
    }

    private List<String> messages(ItemStack powderAfterUse) {
        assertEquals(3, powderAfterUse.getCount());
        return messages();
    }

    @Test
    void dyeRecoloursTheWholeNetworkInRangeAndTravelTakesItsColour() {
        SignBlockEntity other = sign(new BlockPos(3, 64, 3), "[Floo]", "Hogsmeade");
        SignBlockEntity back = sign(new BlockPos(4, 64, 4), "", "");
        back.setText(back.getBackText().setMessage(0, Component.literal("[Floo]")).setMessage(1, Component.literal("Diagon")), false);
        SignBlockEntity far = sign(new BlockPos(80, 64, 0), "[Floo]", "Diagon");
        DyeItem red = new DyeItem(DyeColor.RED, new Item.Properties());

        assertEquals(4, use(red, 5, HOME.relative(Direction.NORTH)).getCount());
        BlockPos awaySign = AWAY.relative(Direction.NORTH);
        assertEquals(DyeColor.RED, ((SignBlockEntity) level.getBlockEntity(awaySign)).getFrontText().getColor());
        assertEquals(DyeColor.BLACK, other.getFrontText().getColor());
        assertEquals(DyeColor.BLACK, back.getBackText().getColor());
        assertEquals(DyeColor.BLACK, far.getFrontText().getColor());

        // Nothing left to change: the dye is kept and the click goes on to the block.
        assertEquals(5, use(red, 5, awaySign).getCount());

        use(ModItems.FLOO_POWDER.get(), 1, HOME);
        assertEquals(ChatFormatting.RED, player.messages.get(0).getStyle().color());
    }
}
