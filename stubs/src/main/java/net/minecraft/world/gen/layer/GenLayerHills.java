// Stand-in for the host's GenLayerHills: one cell in three takes the hill form of its biome,
// where all four neighbours share that biome.
package net.minecraft.world.gen.layer;

import net.minecraft.world.biome.BiomeGenBase;

public class GenLayerHills extends GenLayer
{
    public GenLayerHills(long seed, GenLayer parent)
    {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth)
    {
        int[] parent = field_75909_a.func_75904_a(x - 1, z - 1, width + 2, depth + 2);
        int[] out = IntCache.func_76445_a(width * depth);

        for (int dz = 0; dz < depth; dz++)
        {
            for (int dx = 0; dx < width; dx++)
            {
                func_75903_a(x + dx, z + dz);
                int biome = parent[dx + 1 + (dz + 1) * (width + 2)];
                out[dx + dz * width] = biome;

                if (func_75902_a(3) == 0)
                {
                    int hill = biome;

                    if (biome == BiomeGenBase.desert.field_76756_M)
                    {
                        hill = BiomeGenBase.desertHills.field_76756_M;
                    }
                    else if (biome == BiomeGenBase.forest.field_76756_M)
                    {
                        hill = BiomeGenBase.forestHills.field_76756_M;
                    }
                    else if (biome == BiomeGenBase.taiga.field_76756_M)
                    {
                        hill = BiomeGenBase.taigaHills.field_76756_M;
                    }
                    else if (biome == BiomeGenBase.plains.field_76756_M)
                    {
                        // Ice plains and jungle keep their biome here; the host class turns them
                        // into ice mountains and jungle hills.
                        hill = BiomeGenBase.forest.field_76756_M;
                    }

                    if (hill != biome
                            && parent[dx + 1 + dz * (width + 2)] == biome
                            && parent[dx + 1 + (dz + 2) * (width + 2)] == biome
                            && parent[dx + (dz + 1) * (width + 2)] == biome
                            && parent[dx + 2 + (dz + 1) * (width + 2)] == biome)
                    {
                        out[dx + dz * width] = hill;
                    }
                }
            }
        }

        return out;
    }
}
