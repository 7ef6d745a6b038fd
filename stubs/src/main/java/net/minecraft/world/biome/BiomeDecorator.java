// Stand-in for the host's BiomeDecorator: a biome's per-chunk feature settings, and its ores.
package net.minecraft.world.biome;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenMinable;

public class BiomeDecorator
{
    /** Trees per chunk. */
    public int field_76832_z = 0;
    /** Flowers per chunk. */
    public int field_76802_A = 2;
    /** Dead bushes per chunk. */
    public int field_76804_C = 0;
    /** Reeds per chunk. */
    public int field_76799_E = 0;
    /** Cacti per chunk. */
    public int field_76800_F = 0;

    private final WorldGenMinable goldGen = new WorldGenMinable(Block.field_71941_G.field_71990_ca, 8);

    /** Places the ores of the 16 x 16 area starting at block x, z: two gold veins below y 32. */
    public void decorate(World world, Random random, int x, int z)
    {
        for (int i = 0; i < 2; i++)
        {
            goldGen.func_76484_a(world, random, x + random.nextInt(16), random.nextInt(32), z + random.nextInt(16));
        }
    }
}
