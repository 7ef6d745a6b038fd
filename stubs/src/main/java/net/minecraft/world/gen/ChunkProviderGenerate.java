// Stand-in for the host's ChunkProviderGenerate: stone terrain whose height follows each column's
// biome and a noise, the biome's top and filler blocks with bedrock below, caves, mineshafts,
// then the Chunk. Populating a chunk decorates it through its biome.
package net.minecraft.world.gen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.structure.MapGenMineshaft;

public class ChunkProviderGenerate
{
    private World worldObj;
    private Random rand;
    private NoiseGeneratorPerlin heightNoiseGen;
    private NoiseGeneratorPerlin stoneNoiseGen;
    private double[] heightNoise = new double[256];
    private double[] field_73220_k = new double[256];
    private MapGenCaves caveGenerator = new MapGenCaves();
    private MapGenMineshaft mineshaftGenerator = new MapGenMineshaft();

    public ChunkProviderGenerate(World world, long seed)
    {
        this.worldObj = world;
        this.rand = new Random(seed);
        this.heightNoiseGen = new NoiseGeneratorPerlin(rand);
        this.stoneNoiseGen = new NoiseGeneratorPerlin(rand);
    }

    /** Fills each column with stone up to a height set by its biome and the height noise. */
    public void generateTerrain(int chunkX, int chunkZ, BiomeGenBase[] biomes, byte[] blocks)
    {
        // Height comes from one 2D noise and no water is placed; the host shapes terrain from 3D
        // density noise and fills it with water below y 63.
        heightNoiseGen.func_76308_a(heightNoise, chunkX * 16, 0.0D, chunkZ * 16, 16, 1, 16, 0.015625D, 1.0D, 0.015625D, 1.0D);

        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                BiomeGenBase biome = biomes[x + z * 16];
                int height = (int)(64.0F + biome.minHeight * 24.0F + biome.maxHeight * 24.0F * heightNoise[x * 16 + z]);
                height = Math.max(1, Math.min(127, height));

                for (int y = 0; y < height; y++)
                {
                    blocks[(x * 16 + z) * 128 + y] = (byte)Block.field_71981_t.field_71990_ca;
                }
            }
        }
    }

    /** Gives each column its biome's top and filler blocks over the stone, and bedrock at the bottom. */
    public void replaceBlocksForBiome(int chunkX, int chunkZ, byte[] blocks, BiomeGenBase[] biomes)
    {
        double scale = 0.0625D;
        this.stoneNoiseGen.func_76308_a(this.field_73220_k, chunkX * 16, 0.0D, chunkZ * 16, 16, 1, 16, scale, 1.0D, scale, 8.0D);
        Random random = this.rand;
        int seaLevel = 63;

        for (int z = 0; z < 16; z++)
        {
            for (int x = 0; x < 16; x++)
            {
                BiomeGenBase biome = biomes[x + z * 16];
                int depth = (int)(this.field_73220_k[z + x * 16] / 3.0D + 3.0D + random.nextDouble() * 0.25D);
                int remaining = -1;

                for (int y = 127; y >= 0; y--)
                {
                    int index = (x * 16 + z) * 128 + y;

                    if (y <= random.nextInt(5))
                    {
                        blocks[index] = (byte)Block.field_71986_z.field_71990_ca;
                    }
                    else if (blocks[index] == 0)
                    {
                        remaining = -1;
                    }
                    else if (blocks[index] == Block.field_71981_t.field_71990_ca)
                    {
                        if (remaining == -1)
                        {
                            remaining = depth;
                            // The host also puts water or ice over tops below sea level and
                            // sandstone under sand.
                            blocks[index] = depth <= 0 ? blocks[index] : y >= seaLevel - 1 ? biome.topBlock : biome.fillerBlock;
                        }
                        else if (remaining > 0)
                        {
                            remaining--;
                            blocks[index] = biome.fillerBlock;
                        }
                    }
                }
            }
        }
    }

    public Chunk provideChunk(int chunkX, int chunkZ)
    {
        this.rand.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        byte[] blocks = new byte[32768];
        BiomeGenBase[] biomes = worldObj.getBiomes(chunkX * 16, chunkZ * 16, 16, 16);
        generateTerrain(chunkX, chunkZ, biomes, blocks);
        replaceBlocksForBiome(chunkX, chunkZ, blocks, biomes);
        caveGenerator.generate(worldObj, chunkX, chunkZ, blocks);
        // The host also adds ravines here, and villages, strongholds and scattered features when
        // structures are on.
        mineshaftGenerator.generate(worldObj, chunkX, chunkZ);
        Chunk chunk = new Chunk(worldObj, blocks, chunkX, chunkZ);
        return chunk;
    }

    /** Places the chunk's mineshaft parts, then decorates it through the biome at its centre. */
    public void populate(int chunkX, int chunkZ)
    {
        int x = chunkX * 16;
        int z = chunkZ * 16;
        // The host seeds this with two odd multipliers drawn from the world seed, and also adds
        // lakes, dungeons, animals and snow.
        this.rand.setSeed(worldObj.func_72905_C() ^ (chunkX * 341873128712L + chunkZ * 132897987541L + 1L));
        mineshaftGenerator.generateStructuresInChunk(worldObj, rand, chunkX, chunkZ);
        worldObj.func_72807_a(x + 8, z + 8).func_76728_a(worldObj, rand, x, z);
    }
}
