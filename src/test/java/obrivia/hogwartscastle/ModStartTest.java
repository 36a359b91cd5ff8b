package obrivia.hogwartscastle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import obrivia.hogwartscastle.magic.block.FlooCauldronBlock;
import obrivia.hogwartscastle.magic.config.ModConfig;
import obrivia.hogwartscastle.magic.item.FlooPowderItem;
import obrivia.hogwartscastle.magic.item.WandItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(HogwartsCastle.MODID, path);
    }

    @Test
    void loaderRegistersEverythingAndTheTabListsTheMagicItems() throws Exception {
        ModLoader.load(HogwartsCastle.class);

        assertInstanceOf(FlooCauldronBlock.class, BuiltInRegistries.BLOCK.get(id("floo_cauldron")));
        assertInstanceOf(WandItem.class, BuiltInRegistries.ITEM.get(id("wand")));
        assertInstanceOf(FlooPowderItem.class, BuiltInRegistries.ITEM.get(id("floo_powder")));
        BlockItem cauldronItem = assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id("floo_cauldron")));
        assertEquals(BuiltInRegistries.BLOCK.get(id("floo_cauldron")), cauldronItem.getBlock());
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("selected_spell")));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("hogwarts_tab"));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of(BuiltInRegistries.ITEM.get(id("wand")), BuiltInRegistries.ITEM.get(id("floo_powder")), cauldronItem),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(Items.NETHER_STAR, tab.getIconItem().getItem());
        assertEquals("creativetab.hogwartscastle.hogwarts_tab", tab.getDisplayName().getString());
    }

    @Test
    void serverReadsFlooRangeFromTheWorldConfigOrDefaultsTo64(@TempDir Path world, @TempDir Path emptyWorld) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        Files.createDirectories(world.resolve("serverconfig"));
        Files.writeString(world.resolve("serverconfig/hogwartscastle-server.toml"), "# Floo\nmaxFlooTravelDistance = 16\n");

        new MinecraftServer(world);
        assertEquals(16, ModConfig.SERVER.maxFlooTravelDistance.get());

        new MinecraftServer(emptyWorld);
        assertEquals(64, ModConfig.SERVER.maxFlooTravelDistance.get());
    }
}
