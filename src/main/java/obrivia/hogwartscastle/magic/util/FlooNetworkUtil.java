package obrivia.hogwartscastle.magic.util;

import obrivia.hogwartscastle.magic.config.ModConfig;
import obrivia.hogwartscastle.magic.registry.ModBlocks;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;

public class FlooNetworkUtil {

    /**
     * Returns true only after a successful teleport. Each check after the server-level test sends
     * an action-bar message on failure and returns false without spending powder. The costly block
     * scan in findDestination runs only once the source station is fully built.
     */
    public static boolean tryTeleport(ServerPlayer player, Level level, BlockPos sourcePos, ItemStack powderStack) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return false;
        }

        if (!isValidFlooSetup(level, sourcePos)) {
            player.displayClientMessage(Component.literal("This cauldron is not connected to green Floo flames."), true);
            return false;
        }

        FlooSignData signData = getFlooSignData(level, sourcePos);
        if (signData == null || signData.name() == null || signData.name().isBlank()) {
            player.displayClientMessage(Component.literal("This Floo cauldron needs a side sign: [Floo] on line 1 and a destination on line 2."), true);
            return false;
        }

        String destinationName = signData.name();
        int maxDistance = ModConfig.SERVER.maxFlooTravelDistance.get();
        BlockPos destination = findDestination(serverLevel, sourcePos, destinationName, maxDistance);
        if (destination == null) {
            player.displayClientMessage(Component.literal("No destination found for Floo location: " + destinationName), true);
            return false;
        }

        if (!TeleportUtil.teleportToSafeSide(player, serverLevel, destination)) {
            player.displayClientMessage(Component.literal("Destination Floo cauldron has no safe exit."), true);
            return false;
        }

        // Creative-mode players (instabuild) keep their powder, and powder is spent only after the
        // teleport succeeded, so a failed trip costs nothing.
        if (!player.getAbilities().instabuild) {
            powderStack.shrink(1);
        }

        player.displayClientMessage(Component.literal("Traveled by Floo to " + destinationName).withStyle(signData.color()), true);
        return true;
    }

    /**
     * Only the two blocks straight below are checked: fire at y-1 (any BaseFireBlock, which
     * includes soul fire) and netherrack at y-2. The cauldron block itself is not checked here.
     */
    public static boolean isValidFlooSetup(Level level, BlockPos cauldronPos) {
        BlockPos firePos = cauldronPos.below();
        BlockPos netherrackPos = cauldronPos.below(2);
        BlockState fireState = level.getBlockState(firePos);
        BlockState netherState = level.getBlockState(netherrackPos);
        boolean validFire = fireState.getBlock() instanceof BaseFireBlock
                || fireState.is(Blocks.FIRE)
                || fireState.is(Blocks.SOUL_FIRE);
        boolean validBase = netherState.is(Blocks.NETHERRACK);
        return validFire && validBase;
    }

    public static FlooSignData getFlooSignData(Level level, BlockPos cauldronPos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos sidePos = cauldronPos.relative(direction);
            BlockEntity blockEntity = level.getBlockEntity(sidePos);
            if (!(blockEntity instanceof SignBlockEntity signBlockEntity)) {
                continue;
            }

            String front1 = signBlockEntity.getFrontText().getMessage(0, false).getString().trim();
            String front2 = signBlockEntity.getFrontText().getMessage(1, false).getString().trim();
            if (front1.equalsIgnoreCase("[Floo]") && !front2.isBlank()) {
                return new FlooSignData(front2, dyeToFormatting(signBlockEntity.getFrontText().getColor()));
            }

            String back1 = signBlockEntity.getBackText().getMessage(0, false).getString().trim();
            String back2 = signBlockEntity.getBackText().getMessage(1, false).getString().trim();
            if (back1.equalsIgnoreCase("[Floo]") && !back2.isBlank()) {
                return new FlooSignData(back2, dyeToFormatting(signBlockEntity.getBackText().getColor()));
            }
        }
        return null;
    }

    /**
     * Uses the same line rules for a single sign, but returns which side carried the name instead
     * of its color; the front wins when both sides qualify.
     */
    public static FlooSignTarget getFlooSignTarget(SignBlockEntity signBlockEntity) {
        String front1 = signBlockEntity.getFrontText().getMessage(0, false).getString().trim();
        String front2 = signBlockEntity.getFrontText().getMessage(1, false).getString().trim();
        if (front1.equalsIgnoreCase("[Floo]") && !front2.isBlank()) {
            return new FlooSignTarget(front2, true);
        }

        String back1 = signBlockEntity.getBackText().getMessage(0, false).getString().trim();
        String back2 = signBlockEntity.getBackText().getMessage(1, false).getString().trim();
        if (back1.equalsIgnoreCase("[Floo]") && !back2.isBlank()) {
            return new FlooSignTarget(back2, false);
        }
        return null;
    }

    /**
     * Scans a sphere of radius maxFlooTravelDistance around the clicked sign, clipped to 32 blocks
     * above and below and to the build limits. It recolors each sign whose Floo name matches in
     * any case and sits on the same side, the clicked sign included. Returns whether any sign
     * changed.
     */
    public static boolean propagateNetworkColor(ServerLevel level, BlockPos clickedSignPos, String flooName, boolean frontSide, DyeColor color) {
        int maxDistance = ModConfig.SERVER.maxFlooTravelDistance.get();
        int maxDistSqr = maxDistance * maxDistance;
        boolean changedAny = false;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int x = clickedSignPos.getX() - maxDistance; x <= clickedSignPos.getX() + maxDistance; x++) {
            // For example, a distance of 16 visits 33 × 65 × 33 positions, and the
            // squared-distance test below then drops those outside the sphere.
            for (int y = Math.max(level.getMinBuildHeight(), clickedSignPos.getY() - 32); y <= Math.min(level.getMaxBuildHeight(), clickedSignPos.getY() + 32); y++) {
                for (int z = clickedSignPos.getZ() - maxDistance; z <= clickedSignPos.getZ() + maxDistance; z++) {
                    cursor.set(x, y, z);
                    double distSqr = cursor.distSqr(clickedSignPos);
                    if (distSqr > maxDistSqr) {
                        continue;
                    }

                    BlockEntity blockEntity = level.getBlockEntity(cursor);
                    if (!(blockEntity instanceof SignBlockEntity signBlockEntity)) {
                        continue;
                    }

                    FlooSignTarget target = getFlooSignTarget(signBlockEntity);
                    // A sign with the right name on the other side is skipped, so front and back
                    // networks can keep different colors.
                    if (target == null || !target.name().equalsIgnoreCase(flooName) || target.frontSide() != frontSide) {
                        continue;
                    }

                    if (setSignColor(signBlockEntity, frontSide, color)) {
                        signBlockEntity.setChanged();
                        // Sends the change to clients, so the new sign colour is redrawn.
                        level.sendBlockUpdated(cursor, level.getBlockState(cursor), level.getBlockState(cursor), Block.UPDATE_ALL);
                        changedAny = true;
                    }
                }
            }
        }
        return changedAny;
    }

    /**
     * Returns false without touching the sign when that side already has the color, which spares
     * the caller a block update. Otherwise it stores the SignText returned by setColor on the
     * chosen side.
     */
    public static boolean setSignColor(SignBlockEntity signBlockEntity, boolean frontSide, DyeColor color) {
        SignText oldText = frontSide ? signBlockEntity.getFrontText() : signBlockEntity.getBackText();
        if (oldText.getColor() == color) {
            return false;
        }

        SignText newText = oldText.setColor(color);
        signBlockEntity.setText(newText, frontSide);
        return true;
    }

    /**
     * Returns the nearest station other than sourcePos, or null. A position qualifies only as a
     * FLOO_CAULDRON with a valid fire and netherrack base and a side sign whose name equals
     * flooName in any case; the search region matches propagateNetworkColor.
     */
    public static BlockPos findDestination(ServerLevel level, BlockPos sourcePos, String flooName, int maxDistance) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int maxDistSqr = maxDistance * maxDistance;
        BlockPos bestPos = null;
        double bestDist = Double.MAX_VALUE;

        for (int x = sourcePos.getX() - maxDistance; x <= sourcePos.getX() + maxDistance; x++) {
            for (int y = Math.max(level.getMinBuildHeight(), sourcePos.getY() - 32); y <= Math.min(level.getMaxBuildHeight(), sourcePos.getY() + 32); y++) {
                for (int z = sourcePos.getZ() - maxDistance; z <= sourcePos.getZ() + maxDistance; z++) {
                    cursor.set(x, y, z);
                    if (cursor.equals(sourcePos)) {
                        continue;
                    }

                    double distSqr = cursor.distSqr(sourcePos);
                    if (distSqr > maxDistSqr) {
                        continue;
                    }

                    BlockState state = level.getBlockState(cursor);
                    if (!state.is(ModBlocks.FLOO_CAULDRON.get())) {
                        continue;
                    }

                    if (!isValidFlooSetup(level, cursor)) {
                        continue;
                    }

                    FlooSignData data = getFlooSignData(level, cursor);
                    if (data == null || !data.name().equalsIgnoreCase(flooName)) {
                        continue;
                    }

                    // Strict < keeps the first station found on ties in x, y, z scan order.
                    // Matches at squared distances 100 and 25 yield the one at 25, five blocks
                    // away.
                    if (distSqr < bestDist) {
                        bestDist = distSqr;
                        // cursor changes on every iteration, so an immutable copy is stored.
                        bestPos = cursor.immutable();
                    }
                }
            }
        }
        return bestPos;
    }

    /**
     * Maps each of the 16 dye colors to a close chat color: orange and brown both become gold, and
     * magenta and pink both become light purple. The switch covers every constant, so it has no
     * default.
     */
    private static ChatFormatting dyeToFormatting(DyeColor dyeColor) {
        return switch (dyeColor) {
            case WHITE -> ChatFormatting.WHITE;
            case ORANGE -> ChatFormatting.GOLD;
            case MAGENTA, PINK -> ChatFormatting.LIGHT_PURPLE;
            case LIGHT_BLUE -> ChatFormatting.AQUA;
            case YELLOW -> ChatFormatting.YELLOW;
            case LIME -> ChatFormatting.GREEN;
            case GRAY -> ChatFormatting.DARK_GRAY;
            case LIGHT_GRAY -> ChatFormatting.GRAY;
            case CYAN -> ChatFormatting.DARK_AQUA;
            case PURPLE -> ChatFormatting.DARK_PURPLE;
            case BLUE -> ChatFormatting.BLUE;
            case BROWN -> ChatFormatting.GOLD;
            case GREEN -> ChatFormatting.DARK_GREEN;
            case RED -> ChatFormatting.RED;
            case BLACK -> ChatFormatting.BLACK;
        };
    }

    /**
     * Station name and chat color read from a cauldron's side sign.
     */
    public record FlooSignData(String name, ChatFormatting color) {
    }

    /**
     * Floo name on a sign and whether it was on the front (true) or the back (false).
     */
    public record FlooSignTarget(String name, boolean frontSide) {
    }
}
