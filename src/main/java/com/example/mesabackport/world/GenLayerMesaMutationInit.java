package com.example.mesabackport.world;

import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.IntCache;

/**
 * Custom GenLayer that generates random numbers (2 to 300000) for mesa biome mutation.
 * Output values are offset by +2 so they start from 2 instead of 0.
 */
public class GenLayerMesaMutationInit extends GenLayer {

    public GenLayerMesaMutationInit(long seed) {
        super(seed);
    }

    @Override
    public int[] func_75904_a(int x, int y, int width, int height) {
        int[] outArray = IntCache.func_76445_a(width * height);

        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < width; dx++) {
                // Seeding from the cell's world coordinates makes each value depend only on
                // position, not on the requested area.
                func_75903_a(x + dx, y + dy);
                // 299999 choices from 0, plus 2, gives 2 to 300000.
                outArray[dx + dy * width] = func_75902_a(299999) + 2;
            }
        }

        return outArray;
    }
}
