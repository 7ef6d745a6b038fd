// Stand-in for the host's GenLayerZoom: doubles the scale of its parent.
package net.minecraft.world.gen.layer;

public class GenLayerZoom extends GenLayer
{
    public GenLayerZoom(long seed, GenLayer parent)
    {
        super(seed);
        this.field_75909_a = parent;
    }

    /** Wraps the layer in the given number of zooms. */
    public static GenLayer func_75915_a(long seed, GenLayer layer, int times)
    {
        for (int i = 0; i < times; i++)
        {
            layer = new GenLayerZoom(seed + i, layer);
        }

        return layer;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int depth)
    {
        int parentX = x >> 1;
        int parentZ = z >> 1;
        int parentWidth = ((x + width - 1) >> 1) - parentX + 1;
        int parentDepth = ((z + depth - 1) >> 1) - parentZ + 1;
        int[] parent = field_75909_a.func_75904_a(parentX, parentZ, parentWidth, parentDepth);
        int[] out = IntCache.func_76445_a(width * depth);

        for (int dz = 0; dz < depth; dz++)
        {
            for (int dx = 0; dx < width; dx++)
            {
                // Each parent cell is copied to its 2 x 2 children; the host class picks among
                // neighbouring cells at random.
                out[dx + dz * width] = parent[((x + dx) >> 1) - parentX + (((z + dz) >> 1) - parentZ) * parentWidth];
            }
        }

        return out;
    }
}
