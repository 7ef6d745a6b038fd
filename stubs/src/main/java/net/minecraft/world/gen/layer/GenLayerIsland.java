// Stand-in for the host's first biome layer: land (1) on two cells in three, ocean (0) elsewhere.
package net.minecraft.world.gen.layer;

public class GenLayerIsland extends GenLayer
{
    public GenLayerIsland(long seed)
    {
        super(seed);
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth)
    {
        int[] out = IntCache.func_76445_a(width * depth);

        for (int dz = 0; dz < depth; dz++)
        {
            for (int dx = 0; dx < width; dx++)
            {
                func_75903_a(x + dx, z + dz);
                out[dx + dz * width] = func_75902_a(3) == 0 ? 0 : 1;
            }
        }

        return out;
    }
}
