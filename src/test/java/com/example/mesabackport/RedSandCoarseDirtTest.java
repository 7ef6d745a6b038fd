/*
 * Checks sand metadata 1 and dirt metadata 1 against the plain variants, using one seed-1 world
 * and one player per test. It covers their icons, names, drops, items and creative listings. Red
 * sand keeps metadata 1 when placed and when it falls. Grass spreads onto plain dirt but not onto
 * dirt metadata 1. A hoe turns dirt metadata 1 into plain dirt on the server, with the host's own
 * rules for plain dirt, clients, a block above and side 0 kept.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class RedSandCoarseDirtTest
{
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh world and
     * player.
     */
    private final World world = new World(1L);
    private final EntityPlayer player = new EntityPlayer();

    /** The block's icon name and dropped damage, and its item's name, metadata, subtypes and inventory icon, for the damage. */
    private static String describe(int blockID, int damage)
    {
        Block block = Block.field_71973_m[blockID];
        ItemBlock item = (ItemBlock)Item.itemsList[blockID];
        // Gives six space-separated values: side-2 icon name, drop damage, unlocalized name, item
        // metadata, subtypes flag and inventory icon name.
        return block.func_71858_a(2, damage).getIconName() + " " + block.func_71899_b(damage) + " "
                + item.func_77667_c(new ItemStack(blockID, 1, damage)) + " " + item.func_77647_b(damage) + " "
                + item.func_77614_k() + " " + item.func_77617_a(damage).getIconName();
    }

    @Test
    public void redSandAndCoarseDirtHaveTheirOwnIconsNamesDropsAndItems()
    {
        // Icons must be registered on sand, dirt and gravel before describe reads them.
        TextureMap textures = new TextureMap();
        Block.field_71939_E.func_94332_a(textures);
        Block.field_71979_v.func_94332_a(textures);
        Block.field_71940_F.func_94332_a(textures);

        // Damage 1 on sand gives red_sand for both icons, drop and item metadata 1, the name
        // tile.sand.red, and subtypes true.
        assertEquals("mesabackport:red_sand 1 tile.sand.red 1 true mesabackport:red_sand", describe(12, 1));
        assertEquals("sand 0 tile.sand 0 true sand", describe(12, 0));
        assertEquals("mesabackport:coarse_dirt 1 tile.dirt.coarse 1 true mesabackport:coarse_dirt", describe(3, 1));
        assertEquals("dirt 0 tile.dirt 0 true dirt", describe(3, 0));
        // Gravel with damage 1 keeps its plain icon and drops 0 with no subtypes, so only sand and
        // dirt change.
        assertEquals("gravel 0 tile.gravel 0 false gravel", describe(13, 1));
        // Unknown metadata 5 drops damage 0 on both blocks.
        assertEquals(0, Block.field_71939_E.func_71899_b(5));
        assertEquals(0, Block.field_71979_v.func_71899_b(5));

        assertEquals("[12:0, 12:1]", InitTest.listing(12));
        assertEquals("[3:0, 3:1]", InitTest.listing(3));
        assertEquals("[13:0]", InitTest.listing(13));
        assertNotNull(Launch.classLoader.getResource("assets/mesabackport/textures/blocks/red_sand.png"));
        assertNotNull(Launch.classLoader.getResource("assets/mesabackport/textures/blocks/coarse_dirt.png"));
    }

    @Test
    public void redSandKeepsItsMetadataWhenPlacedAndWhenFalling()
    {
        ItemStack stack = new ItemStack(12, 2, 1);
        // Using the stack on side 1 of y 99 places the block at y 100 with metadata 1 and takes
        // one of the two items.
        assertTrue(Item.itemsList[12].func_77648_a(stack, player, world, 0, 99, 0, 1, 0.5F, 1.0F, 0.5F));
        assertEquals("12:1", block(0, 100, 0));
        assertEquals(1, stack.stackSize);

        int ground = 99;

        // Scans down from y 99 past air to find the first solid block, so the sand should land at
        // ground + 1.
        while (world.func_72798_a(0, ground, 0) == 0 || ground == 100)
        {
            ground--;
        }

        // A single tick moves the sand all the way down, as the next two checks require: y 100 is
        // air and the landed block is still 12:1.
        Block.field_71939_E.func_71847_b(world, 0, 100, 0, new Random());
        assertEquals("0:0", block(0, 100, 0));
        assertEquals("12:1", block(0, ground + 1, 0));
    }

    @Test
    public void grassSpreadsOntoDirtButNeverOntoCoarseDirt()
    {
        // All eight neighbours turn to grass on metadata 0, and none on metadata 1.
        assertEquals(8, spreadOnto(0));
        assertEquals(0, spreadOnto(1));
    }

    /** Grass at 0, 100, 0 ringed by dirt with the metadata; ticks it and counts the dirt turned to grass. */
    private int spreadOnto(int metadata)
    {
        // Grass goes at the centre, and the eight surrounding blocks are dirt with the given
        // metadata.
        world.func_94575_c(0, 100, 0, 2);

        for (int x = -1; x <= 1; x++)
        {
            for (int z = -1; z <= 1; z++)
            {
                if (x != 0 || z != 0)
                {
                    world.func_72832_d(x, 100, z, 3, metadata, 3);
                }
            }
        }

        // A fixed seed and 100 ticks make the spread repeatable; with plain dirt that is enough to
        // reach all eight neighbours.
        Random random = new Random(4L);

        for (int i = 0; i < 100; i++)
        {
            Block.field_71980_u.func_71847_b(world, 0, 100, 0, random);
        }

        // Starts at -1 because the loop also counts the central grass: nine grass blocks give 8.
        int grass = -1;

        for (int x = -1; x <= 1; x++)
        {
            for (int z = -1; z <= 1; z++)
            {
                grass += block(x, 100, z).equals("2:0") ? 1 : 0;
            }
        }

        return grass;
    }

    @Test
    public void aHoeTurnsCoarseDirtWithAirAboveIntoDirt()
    {
        ItemStack hoe = new ItemStack(Item.hoeWood.itemID, 1, 0);
        world.func_72832_d(0, 100, 0, 3, 1, 3);
        // On the server, side 1 with air above turns 3:1 into 3:0. It wears the hoe to damage 1
        // and plays one sound at the block's centre.
        assertTrue(Item.hoeWood.func_77648_a(hoe, player, world, 0, 100, 0, 1, 0.5F, 1.0F, 0.5F));
        assertEquals("3:0", block(0, 100, 0));
        assertEquals(1, hoe.func_77960_j());
        assertEquals("[step.gravel 1.0 0.8 at 0.5 100.5 0.5]", world.playedSounds.toString());

        // The host's own behaviour stays: plain dirt becomes farmland.
        assertTrue(Item.hoeWood.func_77648_a(hoe, player, world, 0, 100, 0, 1, 0.5F, 1.0F, 0.5F));
        assertEquals("60:0", block(0, 100, 0));

        // A client only plays the sound.
        world.func_72832_d(2, 100, 0, 3, 1, 3);
        world.field_72995_K = true;
        // On a client the block stays 3:1, but the hoe still wears to 2 and a third sound is
        // recorded after the earlier two.
        assertTrue(Item.hoeWood.func_77648_a(hoe, player, world, 2, 100, 0, 1, 0.5F, 1.0F, 0.5F));
        assertEquals("3:1", block(2, 100, 0));
        assertEquals(2, hoe.func_77960_j());
        assertEquals(3, world.playedSounds.size());
        world.field_72995_K = false;

        // A block above, or side 0, leaves the host's hoe, which refuses both.
        world.func_94575_c(2, 101, 0, 1);
        assertFalse(Item.hoeWood.func_77648_a(hoe, player, world, 2, 100, 0, 1, 0.5F, 1.0F, 0.5F));
        world.setBlockToAir(2, 101, 0);
        // After both refusals, the block is still 3:1 and the hoe's damage stays 2.
        assertFalse(Item.hoeWood.func_77648_a(hoe, player, world, 2, 100, 0, 0, 0.5F, 0.0F, 0.5F));
        assertEquals("3:1", block(2, 100, 0));
        assertEquals(2, hoe.func_77960_j());
    }

    /**
     * Formats the block at a position as id:metadata.
     */
    private String block(int x, int y, int z)
    {
        return world.func_72798_a(x, y, z) + ":" + world.func_72805_g(x, y, z);
    }
}
