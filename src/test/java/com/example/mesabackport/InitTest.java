/*
 * Runs under HostRunner, so each test reads the registries, recipes and biomes as the mod's init
 * left them inside the launcher's class loader. The checks cover several areas. Red sandstone
 * blocks 179 to 182 get their items, names, lang keys, icons, drops and creative listings. The new
 * crafting recipes are added, and the wildcard sandstone recipe is swapped for one that takes
 * metadata-0 sand. Map colours stay unset without itemframeplus. The four Mesa biomes get their
 * settings. The listing helper is shared with RedSandCoarseDirtTest.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.itemframeplus.core.MapColorHooks;
import com.example.mesabackport.biome.BiomeGenMesaBackport;
import com.example.mesabackport.block.BlockRedSandstone;
import com.example.mesabackport.block.BlockRedSandstoneSlab;
import com.example.mesabackport.block.BlockRedSandstoneStairs;
import com.example.mesabackport.item.ItemBlockRedSandstone;
import com.example.mesabackport.item.ItemRedSandstoneSlab;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.biome.BiomeGenBase;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class InitTest
{
    @Test
    public void registersTheBlocksWithTheirItemsNamesIconsDropsAndListings() throws Exception
    {
        // Proves HostRunner's reload worked: the mod class comes from the launcher's loader, so
        // the statics read below are the ones its init filled.
        assertSame(Launch.classLoader, MesaBackport.class.getClassLoader());
        assertTrue(Block.field_71973_m[179] instanceof BlockRedSandstone);
        assertTrue(Block.field_71973_m[180] instanceof BlockRedSandstoneStairs);
        // The double slab sits at 181 and the single slab at 182, each the same object the mod
        // keeps in its fields.
        assertSame(MesaBackport.redSandstoneDoubleSlab, Block.field_71973_m[181]);
        assertSame(MesaBackport.redSandstoneSlab, Block.field_71973_m[182]);
        assertSame(MesaBackport.redSandstoneStairs, GameRegistry.blocksByName.get("redSandstoneStairs"));
        assertTrue(Item.itemsList[179] instanceof ItemBlockRedSandstone);
        assertTrue(Item.itemsList[182] instanceof ItemRedSandstoneSlab);
        // The double slab and the stairs get a plain ItemBlock, while 179 and 182 use the mod's
        // own item classes.
        assertSame(ItemBlock.class, Item.itemsList[181].getClass());
        assertSame(ItemBlock.class, Item.itemsList[180].getClass());
        // Item 179 reports subtypes, which is why its stack damage selects a variant in the name
        // checks below.
        assertTrue(Item.itemsList[179].func_77614_k());

        Properties lang = new Properties();

        // If the lang file is missing, the stream is null and Properties.load throws, failing the
        // test before any name is checked.
        try (InputStream in = Launch.classLoader.getResourceAsStream("assets/mesabackport/lang/en_US.lang"))
        {
            lang.load(in);
        }

        // Each row holds block id, item damage and the expected unlocalized name. Damage 7 on 179
        // maps back to the plain name, and both slab ids share one name.
        String[][] names = {{"179", "0", "tile.redSandstone"}, {"179", "1", "tile.redSandstone.chiseled"},
                {"179", "2", "tile.redSandstone.smooth"}, {"179", "7", "tile.redSandstone"},
                {"182", "0", "tile.redSandstoneSlab"}, {"181", "0", "tile.redSandstoneSlab"}, {"180", "0", "tile.stairsRedSandStone"}};

        for (String[] name : names)
        {
            ItemBlock item = (ItemBlock)Item.itemsList[Integer.parseInt(name[0])];
            assertEquals(name[2], item.func_77667_c(new ItemStack(item.itemID, 1, Integer.parseInt(name[1]))));
            // Every name must have a matching ".name" key in the lang file, and the name doubles
            // as the failure message.
            assertNotNull(name[2], lang.getProperty(name[2] + ".name"));
        }

        // Icons are read through func_71858_a only after registering; here only 179 and 182
        // register, yet the stairs check at 273 also gets an icon.
        TextureMap textures = new TextureMap();
        Block.field_71973_m[179].func_94332_a(textures);
        Block.field_71973_m[182].func_94332_a(textures);
        // Traced by side and metadata: side 2 with 1 gives carved, side 3 with 2 gives smooth,
        // side 0 gives bottom, and the slab's side 1 gives top.
        assertEquals("mesabackport:red_sandstone_carved", Block.field_71973_m[179].func_71858_a(2, 1).getIconName());
        assertEquals("mesabackport:red_sandstone_smooth", Block.field_71973_m[179].func_71858_a(3, 2).getIconName());
        assertEquals("mesabackport:red_sandstone_bottom", Block.field_71973_m[179].func_71858_a(0, 0).getIconName());
        assertEquals("mesabackport:red_sandstone_top", Block.field_71973_m[182].func_71858_a(1, 0).getIconName());
        assertEquals("mesabackport:red_sandstone_normal", Block.field_71973_m[180].func_71858_a(4, 0).getIconName());

        // Every icon name asserted above must have its png in the jar, or the assertion names
        // nothing that loads.
        for (String texture : new String[] {"top", "normal", "bottom", "carved", "smooth"})
        {
            assertNotNull(Launch.classLoader.getResource("assets/mesabackport/textures/blocks/red_sandstone_" + texture + ".png"));
        }

        // Metadata 2 drops damage 2. The double slab drops item 182, and with metadata 8 its drop
        // damage is 0.
        assertEquals(2, Block.field_71973_m[179].func_71899_b(2));
        assertEquals(182, Block.field_71973_m[181].func_71885_a(0, new Random(), 0));
        assertEquals(0, Block.field_71973_m[181].func_71899_b(8));
        // In the creative tab, 179 lists its three variants and 182 its one, while 181 lists
        // nothing and has no tab.
        assertEquals("[179:0, 179:1, 179:2]", listing(179));
        assertEquals("[182:0]", listing(182));
        assertEquals("[]", listing(181));
        assertSame(CreativeTabs.field_78030_b, Block.field_71973_m[182].creativeTab);
        assertNull(Block.field_71973_m[181].creativeTab);
        assertTrue(Block.field_71982_s[180] && Block.field_71982_s[181] && Block.field_71982_s[182]);
    }

    @Test
    public void addsTheRecipes()
    {
        ItemStack dirt = new ItemStack(Block.field_71979_v, 1, 0);
        ItemStack gravel = new ItemStack(Block.field_71940_F, 1, 0);
        // Sand with damage 1 is the variant RedSandCoarseDirtTest names tile.sand.red.
        ItemStack redSand = new ItemStack(Block.field_71939_E, 1, 1);
        ItemStack redSandstone = new ItemStack(179, 1, 0);
        ItemStack slab = new ItemStack(182, 1, 0);

        // The grid is nine slots, row by row. Dirt and gravel on the diagonals of the top-left 2 x
        // 2 give four 3:1.
        assertCrafts("3:1x4", dirt, gravel, null, gravel, dirt, null, null, null, null);
        // The same shape fails once the first dirt has damage 1, so the recipe takes metadata-0
        // dirt only.
        assertCrafts(null, new ItemStack(Block.field_71979_v, 1, 1), gravel, null, gravel, dirt, null, null, null, null);
        // Four damage-1 sand in a 2 x 2 give one 179:0. A bottom row of three 179 gives six slabs,
        // and the stair shape gives four 180.
        assertCrafts("179:0x1", null, redSand, redSand, null, redSand, redSand, null, null, null);
        assertCrafts("182:0x6", null, null, null, null, null, null, redSandstone, redSandstone, redSandstone);
        assertCrafts("180:0x4", redSandstone, null, null, redSandstone, redSandstone, null, redSandstone, redSandstone, redSandstone);
        // Two slabs stacked in one column give one 179:1.
        assertCrafts("179:1x1", null, slab, null, null, slab, null, null, null, null);
    }

    @Test
    public void replacesTheWildcardSandstoneRecipeWithAPlainSandOne()
    {
        List<ShapedRecipes> sandstone = new ArrayList<ShapedRecipes>();

        // Gathers every recipe whose output id is 24, cast to ShapedRecipes for the ingredient
        // check.
        for (IRecipe recipe : CraftingManager.func_77594_a().func_77592_b())
        {
            if (recipe.func_77571_b().field_77993_c == 24)
            {
                sandstone.add((ShapedRecipes)recipe);
            }
        }

        // Exactly one such recipe remains, and its first ingredient has damage 0.
        assertEquals(1, sandstone.size());
        assertEquals(0, sandstone.get(0).items[0].func_77960_j());
        ItemStack sand = new ItemStack(Block.field_71939_E, 1, 0);
        // Plain sand still crafts 24, and the 2 x 2 planks recipe for 58 still matches, so other 2
        // x 2 recipes are unaffected.
        assertCrafts("24:0x1", sand, sand, null, sand, sand, null, null, null, null);
        ItemStack planks = new ItemStack(Block.field_71988_x, 1, 0);
        assertCrafts("58:0x1", planks, planks, null, planks, planks, null, null, null, null);
    }

    @Test
    public void registersNoMapColorsWithoutItemFramePlus()
    {
        // Without itemframeplus loaded, no colour is added; ItemFramePlusTest covers the loaded
        // case.
        assertFalse(Loader.isModLoaded("itemframeplus"));
        assertTrue(MapColorHooks.colors.isEmpty());
    }

    @Test
    public void buildsTheFourMesaBiomes()
    {
        // Each row gives biome id, name, colour, min height, max height and the expected decorator
        // field_76832_z, which is 5 only for 38 and -999 for the rest.
        Object[][] biomes = {{37, "Mesa", 14238997, 0.1F, 0.3F, -999}, {38, "MesaPlateauF", 11573093, 1.5F, 0.025F, 5},
                {39, "MesaPlateau", 13274213, 1.5F, 0.025F, -999}, {165, "MesaBryce", 14238997, 0.1F, 0.3F, -999}};

        for (Object[] expected : biomes)
        {
            BiomeGenBase biome = BiomeGenBase.biomeList[(Integer)expected[0]];
            assertTrue(biome instanceof BiomeGenMesaBackport);
            assertEquals(expected[1], biome.biomeName);
            assertEquals(expected[2], biome.color);
            assertEquals(expected[3], biome.minHeight);
            assertEquals(expected[4], biome.maxHeight);
            assertEquals(expected[5], biome.field_76760_I.field_76832_z);
            // These decorator counts are the same for all four biomes.
            assertEquals(20, biome.field_76760_I.field_76804_C);
            assertEquals(3, biome.field_76760_I.field_76799_E);
            assertEquals(5, biome.field_76760_I.field_76800_F);
            assertEquals(0, biome.field_76760_I.field_76802_A);
            // Each Mesa biome's field_76762_K is empty, while plains keeps a non-empty one, as
            // checked after the loop.
            assertTrue(biome.field_76762_K.isEmpty());
            assertFalse(biome.enableRain);
            assertEquals(2.0F, biome.temperature, 0.0F);
            assertEquals(0.0F, biome.rainfall, 0.0F);
            // Both colour getters return the same fixed values for every Mesa biome.
            assertEquals(9470285, biome.func_76737_k());
            assertEquals(10387789, biome.func_76726_l());
        }

        assertFalse(BiomeGenBase.plains.field_76762_K.isEmpty());
    }

    /**
     * Asks the block for its sub-items under field_78030_b and formats each as id:damage in list
     * order, giving "[]" when it adds none.
     */
    static String listing(int blockID)
    {
        List<ItemStack> list = new ArrayList<ItemStack>();
        Block.field_71973_m[blockID].func_71879_a(blockID, CreativeTabs.field_78030_b, list);
        List<String> names = new ArrayList<String>();

        for (ItemStack stack : list)
        {
            names.add(stack.field_77993_c + ":" + stack.func_77960_j());
        }

        return names.toString();
    }

    /**
     * Looks up a recipe for the nine stacks, given row by row, and compares "id:damagexcount", or
     * null when nothing matches.
     */
    private static void assertCrafts(String expected, ItemStack... grid)
    {
        ItemStack output = CraftingManager.func_77594_a().findMatchingRecipe(grid);
        assertEquals(expected, output == null ? null : output.field_77993_c + ":" + output.func_77960_j() + "x" + output.stackSize);
    }
}
