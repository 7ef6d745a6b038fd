// Stand-in for the host's World: a seed, the biome layers built for it, and the chunks generated
// so far. Touching a block of a chunk that does not exist yet generates that chunk.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderGenerate;
import net.minecraft.world.gen.layer.GenLayer;

public class World
{
    private final long seed;
    private final GenLayer biomeLayer;
    private final ChunkProviderGenerate chunkProvider;
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
    private final Set<Long> populated = new HashSet<Long>();
    /** True on a client's copy of the world. */
    public boolean field_72995_K;
    /** Each sound played: "name volume pitch at x y z". */
    public final List<String> playedSounds = new ArrayList<String>();

    public World(long seed)
    {
        this.seed = seed;
        this.biomeLayer = GenLayer.initializeAllBiomeGenerators(seed, WorldType.DEFAULT)[0];
        this.chunkProvider = new ChunkProviderGenerate(this, seed);
    }

    public long func_72905_C()
    {
        return seed;
    }

    public ChunkProviderGenerate getChunkProvider()
    {
        return chunkProvider;
    }

    /** The biome of the column at x, z. */
    public BiomeGenBase func_72807_a(int x, int z)
    {
        return getBiomes(x, z, 1, 1)[0];
    }

    /** The biomes of a width x depth area, indexed x + z * width. */
    public BiomeGenBase[] getBiomes(int x, int z, int width, int depth)
    {
        int[] ids = biomeLayer.func_75904_a(x, z, width, depth);
        BiomeGenBase[] biomes = new BiomeGenBase[width * depth];

        for (int i = 0; i < biomes.length; i++)
        {
            biomes[i] = BiomeGenBase.biomeList[ids[i]];
        }

        return biomes;
    }

    public Chunk getChunk(int chunkX, int chunkZ)
    {
        Long key = key(chunkX, chunkZ);
        Chunk chunk = chunks.get(key);

        if (chunk == null)
        {
            chunk = chunkProvider.provideChunk(chunkX, chunkZ);
            chunks.put(key, chunk);
        }

        return chunk;
    }

    /** Decorates the chunk once, generating it first if needed. */
    public void populate(int chunkX, int chunkZ)
    {
        getChunk(chunkX, chunkZ);

        if (populated.add(key(chunkX, chunkZ)))
        {
            chunkProvider.populate(chunkX, chunkZ);
        }
    }

    private static Long key(int chunkX, int chunkZ)
    {
        return ((long)chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
    }

    public int func_72798_a(int x, int y, int z)
    {
        return y < 0 || y >= 128 ? 0 : getChunk(x >> 4, z >> 4).getBlockID(x & 15, y, z & 15);
    }

    public int func_72805_g(int x, int y, int z)
    {
        return y < 0 || y >= 128 ? 0 : getChunk(x >> 4, z >> 4).getBlockMetadata(x & 15, y, z & 15);
    }

    /** Sets the block with metadata 0. */
    public boolean func_94575_c(int x, int y, int z, int blockID)
    {
        return func_72832_d(x, y, z, blockID, 0, 3);
    }

    /** Sets the block and its metadata; the flags (block update, client notice) are not used here. */
    public boolean func_72832_d(int x, int y, int z, int blockID, int metadata, int flags)
    {
        if (y < 0 || y >= 128)
        {
            return false;
        }

        getChunk(x >> 4, z >> 4).setBlockIDWithMetadata(x & 15, y, z & 15, blockID, metadata);
        return true;
    }

    public boolean setBlockToAir(int x, int y, int z)
    {
        return func_94575_c(x, y, z, 0);
    }

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch)
    {
        playedSounds.add(sound + " " + volume + " " + pitch + " at " + x + " " + y + " " + z);
    }
}
