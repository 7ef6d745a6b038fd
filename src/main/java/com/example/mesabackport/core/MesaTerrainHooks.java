/*
 * Hooks into chunk generation for the four mesa biomes, whose objects are BiomeGenMesaBackport
 * instances that buffer per-block metadata while block ids go into the chunk's byte array.
 * beginMesaChunk starts the buffers, then column generation and cave carving run, and
 * applyMesaMetadata takes each buffer and writes its values into the finished chunk. During
 * carving, mesa blocks revert to the stone id, and sand just above a carved cell is converted
 * using, then clearing, its buffered metadata.
 */
package com.example.mesabackport.core;

import com.example.mesabackport.MesaBiomes;
import com.example.mesabackport.biome.BiomeGenMesaBackport;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

public class MesaTerrainHooks
{
    public static boolean generateMesaColumn(BiomeGenBase biome, World world, Random random, byte[] blocks, int chunkX, int chunkZ, int localX, int localZ, double stoneNoise)
    {
        // Non-mesa biomes return false and leave the column untouched; the cast below relies on
        // all four mesa biomes being BiomeGenMesaBackport.
        if (biome != MesaBiomes.mesa
            && biome != MesaBiomes.mesaPlateauF
            && biome != MesaBiomes.mesaPlateau
            && biome != MesaBiomes.mesaBryce)
        {
            return false;
        }

        BiomeGenMesaBackport mesa = (BiomeGenMesaBackport)biome;
        // Passes world coordinates; chunk 3 with local 5 gives 3 * 16 + 5 = 53.
        mesa.generateMesaTerrain(world, random, blocks, chunkX * 16 + localX, chunkZ * 16 + localZ, stoneNoise);
        return true;
    }

    public static int normalizeMesaCaveBlock(int blockID)
    {
        // The id comes from a signed byte, so ids above 127 arrive negative: mask before comparing.
        int id = blockID & 255;

        // Three named block ids plus 179 map to the id of Block.field_71981_t; a byte of -77 masks
        // to 179 and matches. Any other input is returned unmasked, as the caller passed it.
        if (id == Block.field_111032_cD.field_71990_ca
            || id == Block.field_111039_cA.field_71990_ca
            || id == Block.field_71957_Q.field_71990_ca
            || id == 179)
        {
            return Block.field_71981_t.field_71990_ca;
        }

        return blockID;
    }

    public static void convertExposedSand(byte[] blocks, int carvedIndex, BiomeGenBase biome)
    {
        // In the (x * 16 + z) * 128 + y layout used by applyMesaMetadata, adding 1 is one step up
        // in y.
        int sandIndex = carvedIndex + 1;

        // Out-of-range indices are ignored; for example, a carved index at the last cell gives no
        // neighbour.
        if (sandIndex < 0 || sandIndex >= blocks.length)
        {
            return;
        }

        // Masking makes ids above 127 compare correctly, and cells that are not sand are left
        // alone.
        if ((blocks[sandIndex] & 255) != Block.field_71939_E.field_71990_ca)
        {
            return;
        }

        // Buffered metadata 1 in any mesa biome selects id 179; otherwise the cell gets the id of
        // Block.field_71957_Q.
        boolean redSand = hasMetadataOne(sandIndex);

        if (redSand)
        {
            blocks[sandIndex] = (byte)179;
        }
        else
        {
            blocks[sandIndex] = (byte)Block.field_71957_Q.field_71990_ca;
        }

        // The buffered value is cleared in every biome so applyMesaMetadata does not write the old
        // sand metadata onto the new block.
        clearMetadata(sandIndex);
    }

    /**
     * All four biomes are asked, since the caller does not know which one buffered this index.
     */
    private static boolean hasMetadataOne(int index)
    {
        BiomeGenMesaBackport mesa = (BiomeGenMesaBackport)MesaBiomes.mesa;
        BiomeGenMesaBackport plateauF = (BiomeGenMesaBackport)MesaBiomes.mesaPlateauF;
        BiomeGenMesaBackport plateau = (BiomeGenMesaBackport)MesaBiomes.mesaPlateau;
        BiomeGenMesaBackport bryce = (BiomeGenMesaBackport)MesaBiomes.mesaBryce;

        return mesa.getPendingMetadata(index) == 1
            || plateauF.getPendingMetadata(index) == 1
            || plateau.getPendingMetadata(index) == 1
            || bryce.getPendingMetadata(index) == 1;
    }

    private static void clearMetadata(int index)
    {
        ((BiomeGenMesaBackport)MesaBiomes.mesa).clearPendingMetadata(index);
        ((BiomeGenMesaBackport)MesaBiomes.mesaPlateauF).clearPendingMetadata(index);
        ((BiomeGenMesaBackport)MesaBiomes.mesaPlateau).clearPendingMetadata(index);
        ((BiomeGenMesaBackport)MesaBiomes.mesaBryce).clearPendingMetadata(index);
    }

    /**
     * Starts a new per-chunk buffer in each of the four mesa biomes, ahead of the column
     * generation that fills them.
     */
    public static void beginMesaChunk()
    {
        ((BiomeGenMesaBackport)MesaBiomes.mesa).beginChunkMetadata();
        ((BiomeGenMesaBackport)MesaBiomes.mesaPlateauF).beginChunkMetadata();
        ((BiomeGenMesaBackport)MesaBiomes.mesaPlateau).beginChunkMetadata();
        ((BiomeGenMesaBackport)MesaBiomes.mesaBryce).beginChunkMetadata();
    }

    public static void applyMesaMetadata(Chunk chunk)
    {
        BiomeGenMesaBackport mesa = (BiomeGenMesaBackport)MesaBiomes.mesa;
        BiomeGenMesaBackport mesaPlateauF = (BiomeGenMesaBackport)MesaBiomes.mesaPlateauF;
        BiomeGenMesaBackport mesaPlateau = (BiomeGenMesaBackport)MesaBiomes.mesaPlateau;
        BiomeGenMesaBackport mesaBryce = (BiomeGenMesaBackport)MesaBiomes.mesaBryce;
        // Any buffer may be null, which the loop tolerates, and -1 in a buffer marks a cell with
        // no value.
        byte[] metadataMesa = mesa.takeChunkMetadata();
        byte[] metadataPlateauF = mesaPlateauF.takeChunkMetadata();
        byte[] metadataPlateau = mesaPlateau.takeChunkMetadata();
        byte[] metadataBryce = mesaBryce.takeChunkMetadata();

        // Covers 16 x 16 x 128 = 32768 cells; x 1, z 2, y 70 gives (16 + 2) * 128 + 70 = 2374.
        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                for (int y = 0; y < 128; y++)
                {
                    int index = (x * 16 + z) * 128 + y;
                    byte metadata = -1;

                    // Buffers are checked in a fixed order and the first value other than -1 wins:
                    // mesa, then mesaPlateauF, mesaPlateau and mesaBryce.
                    if (metadataMesa != null && metadataMesa[index] != -1)
                    {
                        metadata = metadataMesa[index];
                    }
                    else if (metadataPlateauF != null && metadataPlateauF[index] != -1)
                    {
                        metadata = metadataPlateauF[index];
                    }
                    else if (metadataPlateau != null && metadataPlateau[index] != -1)
                    {
                        metadata = metadataPlateau[index];
                    }
                    else if (metadataBryce != null && metadataBryce[index] != -1)
                    {
                        metadata = metadataBryce[index];
                    }

                    if (metadata != -1)
                    {
                        // Keeps only the low 4 bits, so 17 becomes 1.
                        chunk.func_76589_b(x, y, z, metadata & 15);
                    }
                }
            }
        }
    }
}
