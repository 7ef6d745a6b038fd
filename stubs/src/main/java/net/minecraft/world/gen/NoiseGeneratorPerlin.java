// Stand-in for the host's NoiseGeneratorPerlin: gradient noise from a permutation shuffled by the
// Random it is built with.
package net.minecraft.world.gen;

import java.util.Random;

public class NoiseGeneratorPerlin
{
    private final int[] permutations = new int[512];
    private final double offsetX;
    private final double offsetY;
    private final double offsetZ;

    public NoiseGeneratorPerlin(Random random)
    {
        offsetX = random.nextDouble() * 256.0;
        offsetY = random.nextDouble() * 256.0;
        offsetZ = random.nextDouble() * 256.0;

        for (int i = 0; i < 256; i++)
        {
            permutations[i] = i;
        }

        for (int i = 0; i < 256; i++)
        {
            int j = i + random.nextInt(256 - i);
            int swap = permutations[i];
            permutations[i] = permutations[j];
            permutations[j] = swap;
            permutations[i + 256] = permutations[i];
        }
    }

    /**
     * Fills noise, indexed (ix * sizeY + iy) * sizeZ + iz, with the noise at
     * ((x + ix) * scaleX, (y + iy) * scaleY, (z + iz) * scaleZ), times amplitude.
     */
    public void func_76308_a(double[] noise, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double amplitude)
    {
        for (int ix = 0; ix < sizeX; ix++)
        {
            for (int iy = 0; iy < sizeY; iy++)
            {
                for (int iz = 0; iz < sizeZ; iz++)
                {
                    // Each entry is overwritten and multiplied by amplitude, with z innermost; the
                    // host class adds into the array, so octaves accumulate, divides by that last
                    // argument, and keeps y innermost.
                    noise[(ix * sizeY + iy) * sizeZ + iz] = sample((x + ix) * scaleX + offsetX, (y + iy) * scaleY + offsetY, (z + iz) * scaleZ + offsetZ) * amplitude;
                }
            }
        }
    }

    private double sample(double x, double y, double z)
    {
        int cellX = (int)Math.floor(x) & 255;
        int cellY = (int)Math.floor(y) & 255;
        int cellZ = (int)Math.floor(z) & 255;
        x -= Math.floor(x);
        y -= Math.floor(y);
        z -= Math.floor(z);
        double u = fade(x);
        double v = fade(y);
        double w = fade(z);
        int a = permutations[cellX] + cellY;
        int aa = permutations[a] + cellZ;
        int ab = permutations[a + 1] + cellZ;
        int b = permutations[cellX + 1] + cellY;
        int ba = permutations[b] + cellZ;
        int bb = permutations[b + 1] + cellZ;
        return lerp(w,
                lerp(v, lerp(u, grad(permutations[aa], x, y, z), grad(permutations[ba], x - 1, y, z)),
                        lerp(u, grad(permutations[ab], x, y - 1, z), grad(permutations[bb], x - 1, y - 1, z))),
                lerp(v, lerp(u, grad(permutations[aa + 1], x, y, z - 1), grad(permutations[ba + 1], x - 1, y, z - 1)),
                        lerp(u, grad(permutations[ab + 1], x, y - 1, z - 1), grad(permutations[bb + 1], x - 1, y - 1, z - 1))));
    }

    private static double fade(double t)
    {
        return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
    }

    private static double lerp(double t, double a, double b)
    {
        return a + t * (b - a);
    }

    private static double grad(int hash, double x, double y, double z)
    {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }
}
