// Stand-in for the host's GenLayer: one layer of the biome map, which reads its parent layer and
// draws its random numbers from a seed made of the world seed, its own seed and the cell.
package net.minecraft.world.gen.layer;

import net.minecraft.world.WorldType;

public abstract class GenLayer
{
    protected GenLayer field_75909_a;
    private final long baseSeed;
    private long worldGenSeed;
    private long chunkSeed;

    public GenLayer(long seed)
    {
        this.baseSeed = mix(seed, seed);
    }

    /**
     * The biome chain for a world: land and ocean, zoomed, biomes, zoomed, hills, zoomed. Every
     * final cell is one block.
     */
    public static GenLayer[] initializeAllBiomeGenerators(long seed, WorldType type)
    {
        GenLayer layer = new GenLayerIsland(1L);
        layer = GenLayerZoom.func_75915_a(2000L, layer, 2);
        layer = new GenLayerBiome(200L, layer, type);
        layer = GenLayerZoom.func_75915_a(1000L, layer, 2);
        layer = new GenLayerHills(1000L, layer);
        layer = GenLayerZoom.func_75915_a(1001L, layer, 4);
        layer.func_75905_a(seed);
        return new GenLayer[] {layer};
    }

    public void func_75905_a(long worldSeed)
    {
        this.worldGenSeed = mix(worldSeed, baseSeed);

        if (field_75909_a != null)
        {
            field_75909_a.func_75905_a(worldSeed);
        }
    }

    /** Seeds the draws for the cell at x, z. */
    public void func_75903_a(long x, long z)
    {
        this.chunkSeed = mix(mix(worldGenSeed, x), z);
    }

    /** The next number from 0 to bound - 1 for the current cell. */
    protected int func_75902_a(int bound)
    {
        int result = (int)Math.floorMod(chunkSeed >> 24, (long)bound);
        chunkSeed = mix(chunkSeed, worldGenSeed);
        return result;
    }

    private static long mix(long seed, long value)
    {
        long mixed = (seed ^ value) * 6364136223846793005L + 1442695040888963407L;
        return mixed ^ (mixed >>> 31);
    }

    /** The biome ids of the width x depth area at x, z, indexed dx + dz * width. */
    public abstract int[] func_75904_a(int x, int z, int width, int depth);
}
