// Stand-in for the host's GenLayerBiome: each land cell takes a biome from the pool, ocean stays.
package net.minecraft.world.gen.layer;

import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;

public class GenLayerBiome extends GenLayer
{
    private BiomeGenBase[] allowedBiomes;

    public GenLayerBiome(long seed, GenLayer parent, WorldType type)
    {
        super(seed);
        // The world type is ignored here; the host class adds jungle to this list for every type
        // but DEFAULT_1_1.
        this.allowedBiomes = new BiomeGenBase[] {BiomeGenBase.desert, BiomeGenBase.forest, BiomeGenBase.extremeHills,
                BiomeGenBase.swampland, BiomeGenBase.plains, BiomeGenBase.taiga};
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth)
    {
        int[] parent = field_75909_a.func_75904_a(x, z, width, depth);
        int[] out = IntCache.func_76445_a(width * depth);

        for (int dz = 0; dz < depth; dz++)
        {
            for (int dx = 0; dx < width; dx++)
            {
                func_75903_a(x + dx, z + dz);
                int i = dx + dz * width;
                out[i] = parent[i] == 0 ? BiomeGenBase.ocean.field_76756_M
                        : allowedBiomes[func_75902_a(allowedBiomes.length)].field_76756_M;
            }
        }

        return out;
    }
}
