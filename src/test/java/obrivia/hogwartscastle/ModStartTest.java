/*
 * Checks that loading the mod class registers its content and that the server config is read for
 * each world. The first test resolves three item ids in a fixed order and requires the creative
 * tab to list exactly those items in that order, with a nether star icon. The second test starts
 * one server on a folder whose config sets 16 and one on an empty folder, so the value is read
 * again at every start.
 */
package obrivia.hogwartscastle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import obrivia.hogwartscastle.magic.block.FlooCauldronBlock;
import obrivia.hogwartscastle.magic.config.ModConfig;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
    @Test
    void loaderRegistersEverythingAndTheTabListsTheMagicItems() throws Exception {
        ModLoader.load(HogwartsCastle.class);
        List<Item> items = List.of("wand", "floo_powder", "floo_cauldron").stream()
                .map(path -> BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("hogwartscastle", path))).toList();
        assertInstanceOf(FlooCauldronBlock.class, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("hogwartscastle", "floo_cauldron")));
        // items.get(2) is floo_cauldron. The cast fails unless that item places a block, and the
        // block must be the same FlooCauldronBlock class.
        assertInstanceOf(FlooCauldronBlock.class, ((BlockItem) items.get(2)).getBlock());
        assertInstanceOf(DataComponentType.class, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath("hogwartscastle", "selected_spell")));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("hogwartscastle", "hogwarts_tab"));
        // The display list is only filled by buildContents, so this has to run before
        // getDisplayItems is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(items, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(Items.NETHER_STAR, tab.getIconItem().getItem());
    }

    @Test
    void serverReadsFlooRangeFromTheWorldConfigOrDefaultsTo64(@TempDir Path world, @TempDir Path emptyWorld) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        Files.createDirectories(world.resolve("serverconfig"));
        Files.writeString(world.resolve("serverconfig/hogwartscastle-server.toml"), "# Floo\nmaxFlooTravelDistance = 16\n");
        new MinecraftServer(world);
        assertEquals(16, ModConfig.SERVER.maxFlooTravelDistance.get());
        // ModConfig.SERVER is static and kept between the two starts. The second assertion
        // therefore shows that the empty world resets the value to 64 rather than keeping 16.
        new MinecraftServer(emptyWorld);
        assertEquals(64, ModConfig.SERVER.maxFlooTravelDistance.get());
    }
}
