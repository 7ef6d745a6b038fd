// Stand-in for the host's IntCache: hands out the int arrays the biome layers fill.
package net.minecraft.world.gen.layer;

public class IntCache
{
    public static int[] func_76445_a(int size)
    {
        return new int[size];
    }
}
