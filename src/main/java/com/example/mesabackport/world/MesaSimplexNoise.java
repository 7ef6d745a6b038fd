package com.example.mesabackport.world;

import java.util.Random;

/**
 * Two-dimensional simplex noise. The permutation table is shuffled with the Random given to the
 * constructor, so the same seed always gives the same noise. Values lie roughly in -1 to 1.
 */
public class MesaSimplexNoise {

    private static final int[][] GRADIENTS = {
            {1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}
    };
    private static final double SKEW = 0.5D * (Math.sqrt(3.0D) - 1.0D);
    private static final double UNSKEW = (3.0D - Math.sqrt(3.0D)) / 6.0D;

    private final int[] permutations = new int[512];

    public MesaSimplexNoise(Random rand) {
        for (int i = 0; i < 256; i++) {
            this.permutations[i] = i;
        }

        for (int i = 0; i < 256; i++) {
            int j = i + rand.nextInt(256 - i);
            int swap = this.permutations[i];
            this.permutations[i] = this.permutations[j];
            this.permutations[j] = swap;
            this.permutations[i + 256] = this.permutations[i];
        }
    }

    public double noise(double x, double z) {
        // Skew the input into the simplex grid and find the cell's first corner.
        double skew = (x + z) * SKEW;
        int cellX = (int)Math.floor(x + skew);
        int cellZ = (int)Math.floor(z + skew);
        double unskew = (cellX + cellZ) * UNSKEW;
        double x0 = x - (cellX - unskew);
        double z0 = z - (cellZ - unskew);

        // The second corner is one step along x or z, whichever the point lies nearer.
        int stepX = x0 > z0 ? 1 : 0;
        int stepZ = 1 - stepX;
        double x1 = x0 - stepX + UNSKEW;
        double z1 = z0 - stepZ + UNSKEW;
        double x2 = x0 - 1.0D + 2.0D * UNSKEW;
        double z2 = z0 - 1.0D + 2.0D * UNSKEW;

        int i = cellX & 255;
        int k = cellZ & 255;
        double sum = corner(this.permutations[i + this.permutations[k]], x0, z0)
                + corner(this.permutations[i + stepX + this.permutations[k + stepZ]], x1, z1)
                + corner(this.permutations[i + 1 + this.permutations[k + 1]], x2, z2);

        // Scales the sum of the three corner contributions to about -1 to 1.
        return 70.0D * sum;
    }

    private static double corner(int hash, double x, double z) {
        double falloff = 0.5D - x * x - z * z;

        if (falloff < 0.0D) {
            return 0.0D;
        }

        int[] gradient = GRADIENTS[hash & 7];
        falloff *= falloff;
        return falloff * falloff * (gradient[0] * x + gradient[1] * z);
    }
}
