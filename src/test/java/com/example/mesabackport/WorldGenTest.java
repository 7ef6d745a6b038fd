/*
 * Tests the Mesa biome changes one layer at a time, using fixed square layers as input. It also
 * tests the whole chain, column generation, Bryce spires, ore placement and cave digging in
 * fixed-seed worlds. The ids helper seeds a layer and collects every id in a 200 x 200 area around
 * the square. The blocks and goldAbove helpers decode the chunk index as x * 2048 + z * 128 + y.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.mesabackport.biome.BiomeGenMesaBackport;
import com.example.mesabackport.core.GenLayerHooks;

import java.util.Arrays;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderGenerate;
import net.minecraft.world.gen.MapGenCaves;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerBiome;
import net.minecraft.world.gen.layer.GenLayerHills;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class WorldGenTest
{
    /** A layer whose cells inside the 4 x 4 square at 0, 0 hold inside, and outside elsewhere. */
    private static GenLayer square(final int inside, final int centre, final int outside)
    {
        // An anonymous layer with seed 0 and no parent that ignores its seed and returns the same
        // pattern for any area.
        return new GenLayer(0L)
        {
            @Override
            public int[] func_75904_a(int x, int z, int width, int depth)
            {
                int[] out = new int[width * depth];

                for (int i = 0; i < out.length; i++)
                {
                    // Cells run row by row: with x 0 and width 4, i 5 is cell 1, 1, which gets
                    // centre.
                    int cellX = x + i % width;
                    int cellZ = z + i / width;
                    boolean in = cellX >= 0 && cellX < 4 && cellZ >= 0 && cellZ < 4;
                    out[i] = !in ? outside : cellX == 1 && cellZ == 1 ? centre : inside;
                }

                return out;
            }
        };
    }

    private static Set<Integer> ids(GenLayer layer, long seed)
    {
        // Seeds the layer first, so the collected ids depend only on the layer's own seed and this
        // one.
        layer.func_75905_a(seed);
        Set<Integer> ids = new TreeSet<Integer>();

        for (int id : layer.func_75904_a(-100, -100, 200, 200))
        {
            ids.add(id);
        }

        return ids;
    }

    @Test
    public void theBiomeChainHoldsEveryMesaBiome()
    {
        World world = new World(5L);
        Set<Integer> ids = new TreeSet<Integer>();

        // Samples the biome every 16 blocks over 1024 x 1024 around the origin, 4096 points in
        // all.
        for (int x = -512; x < 512; x += 16)
        {
            for (int z = -512; z < 512; z += 16)
            {
                ids.add(world.func_72807_a(x, z).field_76756_M);
            }
        }

        assertTrue(ids.toString(), ids.contains(37) && ids.contains(38) && ids.contains(39) && ids.contains(165));
    }

    @Test
    public void thePlateausJoinTheBiomePool()
    {
        // A parent that is 1 everywhere must give 38 and 39 from the pool alongside the ordinary
        // id 2.
        Set<Integer> ids = ids(new GenLayerBiome(200L, square(1, 1, 1), WorldType.DEFAULT), 1L);
        assertTrue(ids.toString(), ids.contains(38) && ids.contains(39) && ids.contains(2));
    }

    @Test
    public void plateauEdgesBecomeMesa()
    {
        GenLayer edge = GenLayerHooks.addMesaEdgeLayer(square(39, 38, 1));
        // Square cells touching the outer 1 become 37. The inner 2 x 2 keep 38 at 1, 1 and 39
        // elsewhere, so index 5 is 38 and index 6 is 39.
        assertEquals("[37, 37, 37, 37, 37, 38, 39, 37, 37, 39, 39, 37, 37, 37, 37, 37]",
                Arrays.toString(edge.func_75904_a(0, 0, 4, 4)));
        // A cell far outside the square stays 1.
        assertEquals(1, edge.func_75904_a(5, 5, 1, 1)[0]);
    }

    @Test
    public void someMesaBecomesMesaBryce()
    {
        // With seed 7, some 37 cells become 165, while 39 is left alone.
        assertEquals("[37, 165]", ids(GenLayerHooks.addMesaMutationLayer(square(37, 37, 37)), 7L).toString());
        assertEquals("[39]", ids(GenLayerHooks.addMesaMutationLayer(square(39, 39, 39)), 7L).toString());
    }

    @Test
    public void aPlateauPickedForHillsBecomesMesa()
    {
        // Plateau 39 cells picked for hills become 37. Id 2 still gets the host's 17, so other
        // biomes keep their hills.
        assertEquals("[37, 39]", ids(new GenLayerHills(1000L, square(39, 39, 39)), 3L).toString());
        assertEquals("[2, 17]", ids(new GenLayerHills(1000L, square(2, 2, 2)), 3L).toString());
    }

    @Test
    public void mesaColumnsGetTheirBandsWithMetadataInTheChunk()
    {
        World world = new World(5L);
        // Seed 5 puts 37 in chunk 0, 0 and 38 in chunk 1, 0.
        assertEquals(37, world.func_72807_a(8, 8).field_76756_M);
        assertEquals(38, world.func_72807_a(24, 8).field_76756_M);
        Set<String> mesa = blocks(world.getChunk(0, 0));
        Set<String> plateau = blocks(world.getChunk(1, 0));
        assertTrue(mesa.toString(), mesa.contains("12:1") && mesa.contains("159:1"));
        assertTrue(plateau.toString(), plateau.contains("172:0") && plateau.contains("3:1") && plateau.contains("7:0"));
        int bands = 0;

        // Counts distinct 159 metadata in the plateau chunk; at least three are needed.
        for (String block : plateau)
        {
            bands += block.startsWith("159:") ? 1 : 0;
        }

        assertTrue(plateau.toString(), bands >= 3);
        assertFalse(plateau.contains("1:0") && plateau.contains("12:0"));

        // Id 7 must be at y 0 along the chunk's diagonal x = z.
        for (int x = 0; x < 16; x++)
        {
            assertEquals(7, world.getChunk(1, 0).getBlockID(x, 0, x));
        }
    }

    @Test
    public void mesaBryceRaisesSpires()
    {
        World world = new World(34L);
        // Chunk -3, 0 covers x -48 to -33, which the loop checks are all 165.
        Chunk chunk = world.getChunk(-3, 0);
        int top = 0;

        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                assertEquals(165, world.func_72807_a(-48 + x, z).field_76756_M);

                // Scans down only to the best top found so far, so top ends as the highest non-air
                // y in the chunk.
                for (int y = 127; y > top; y--)
                {
                    if (chunk.getBlockID(x, y, z) != 0)
                    {
                        top = y;
                    }
                }
            }
        }

        assertTrue("highest block " + top, top > 80);
    }

    @Test
    public void bryceSpiresFollowTheSeedOfEachWorld()
    {
        // Spire tops differ between seeds 34 and 35 and repeat for 34.
        String first = spireTops(34L);
        assertFalse(first.equals(spireTops(35L)));
        assertEquals(first, spireTops(34L));
    }

    @Test
    public void mesaChunksGetGoldAboveY32()
    {
        World mesa = new World(5L);
        World taiga = new World(1L);
        assertEquals(37, mesa.func_72807_a(8, 8).field_76756_M);
        assertEquals(5, taiga.func_72807_a(8, 8).field_76756_M);
        // Populates chunk 0, 0 of each world and counts id 14 there. Mesa has more than 10 at y 39
        // or above; taiga has none that high but some lower.
        mesa.populate(0, 0);
        taiga.populate(0, 0);
        assertTrue(goldAbove(mesa, 39) > 10);
        assertEquals(0, goldAbove(taiga, 39));
        assertTrue(goldAbove(taiga, 0) > 0);
    }

    @Test
    public void cavesCutClayAndTurnSandAboveIntoSandstone()
    {
        World world = new World(5L);
        ChunkProviderGenerate provider = world.getChunkProvider();
        BiomeGenBase[] biomes = world.getBiomes(0, 0, 16, 16);
        byte[] blocks = new byte[32768];
        // Builds the raw chunk bytes with terrain and biome surface only, so digBlock runs on
        // uncarved data.
        provider.generateTerrain(0, 0, biomes, blocks);
        provider.replaceBlocksForBiome(0, 0, blocks, biomes);
        MapGenCaves caves = new MapGenCaves();
        caves.worldObj = world;
        int redSand = blocks.length - 1;

        // Searches downward from the top index for a 12 directly above a 159 (index - 1 is one y
        // lower). 159 is cast because the bytes are signed.
        while (blocks[redSand] != 12 || blocks[redSand - 1] != (byte)159)
        {
            redSand--;
        }

        int below = redSand - 1;
        // Passes the index together with its x, y and z, decoded as x = i >> 11, y = i & 127, z =
        // (i >> 7) & 15, in chunk 0, 0.
        caves.digBlock(blocks, below, below >> 11, below & 127, (below >> 7) & 15, 0, 0, false);
        assertEquals(0, blocks[below]);
        // Digging the 159 leaves air, and the 12 above becomes 179.
        assertEquals((byte)179, blocks[redSand]);

        // Index for x 1, z 0, y 20 is 1 * 2048 + 20 = 2068, which must hold id 1 before digging.
        int stone = (1 * 16) * 128 + 20;
        assertEquals(1, blocks[stone]);
        blocks[stone + 1] = 12;
        caves.digBlock(blocks, stone, 1, 20, 0, 0, 0, false);
        assertEquals(0, blocks[stone]);
        // Placing 12 above and digging the 1 leaves air, with 24 above it.
        assertEquals(24, blocks[stone + 1]);
    }

    private static Set<String> blocks(Chunk chunk)
    {
        Set<String> blocks = new TreeSet<String>();

        for (int i = 0; i < 32768; i++)
        {
            // Adds each block in the chunk as id:metadata to a sorted set of the distinct pairs.
            blocks.add(chunk.getBlockID(i >> 11, i & 127, (i >> 7) & 15) + ":" + chunk.getBlockMetadata(i >> 11, i & 127, (i >> 7) & 15));
        }

        return blocks;
    }

    /** The top of each column of one chunk of stone up to y 59 after Mesa Bryce shapes it. */
    private static String spireTops(long seed)
    {
        BiomeGenMesaBackport bryce = (BiomeGenMesaBackport)MesaBiomes.mesaBryce;
        World world = new World(seed);
        Random random = new Random(0L);
        byte[] blocks = new byte[32768];
        int[] tops = new int[256];
        // beginChunkMetadata and takeChunkMetadata bracket the 256 column calls, as for one chunk.
        bryce.beginChunkMetadata();

        for (int i = 0; i < blocks.length; i++)
        {
            // Fills every column with id 1 up to y 59 and air above.
            blocks[i] = (byte)((i & 127) < 60 ? 1 : 0);
        }

        for (int i = 0; i < 256; i++)
        {
            // Column i is x = i >> 4, z = i & 15, whose blocks start at i * 128, matching x * 2048
            // + z * 128.
            bryce.generateMesaTerrain(world, random, blocks, i >> 4, i & 15, 10.0);

            for (int y = 127; tops[i] == 0; y--)
            {
                tops[i] = blocks[i * 128 + y] != 0 ? y : 0;
            }
        }

        bryce.takeChunkMetadata();
        return Arrays.toString(tops);
    }

    private static int goldAbove(World world, int minY)
    {
        int gold = 0;

        for (int i = 0; i < 32768; i++)
        {
            // Counts id 14 in chunk 0, 0 at y minY or above.
            gold += (i & 127) >= minY && world.func_72798_a(i >> 11, i & 127, (i >> 7) & 15) == 14 ? 1 : 0;
        }

        return gold;
    }
}
