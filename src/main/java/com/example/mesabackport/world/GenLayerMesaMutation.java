package com.example.mesabackport.world;

import com.example.mesabackport.MesaBiomes;

import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.IntCache;

/**
 * Custom GenLayer that replaces mesa biomes with mutation biomes based on a mutation layer.
 * When a mesa biome has a mutation value matching a specific pattern, it becomes mesaBryce.
 */
public class GenLayerMesaMutation extends GenLayer {

    private GenLayer mutationLayer;

    public GenLayerMesaMutation(long seed, GenLayer biomeLayer, GenLayer mutationLayer) {
        super(seed);
        this.field_75909_a = biomeLayer;
        this.mutationLayer = mutationLayer;
    }

    @Override
    public void func_75905_a(long seed) {
        // The mutation layer is outside the parent chain, so it is seeded here along with it.
        super.func_75905_a(seed);
        this.mutationLayer.func_75905_a(seed);
    }

    @Override
    public int[] func_75904_a(int x, int y, int width, int height) {
        int[] biomeArray = this.field_75909_a.func_75904_a(x, y, width, height);
        // Both arrays cover the same area, so index i refers to the same cell in each.
        int[] mutationArray = this.mutationLayer.func_75904_a(x, y, width, height);
        int[] outArray = IntCache.func_76445_a(width * height);

        for (int i = 0; i < width * height; i++) {
            int biome = biomeArray[i];
            int mutation = mutationArray[i];

            // Values start at 2, so this matches 3, 32, 61 and every 29th value after; with
            // GenLayerMesaMutationInit's spread, about one plain mesa cell in 29 becomes
            // mesaBryce.
            if (biome == MesaBiomes.mesa.field_76756_M && mutation >= 2 && (mutation - 2) % 29 == 1) {
                outArray[i] = MesaBiomes.mesaBryce.field_76756_M;
            } else {
                outArray[i] = biome;
            }
        }

        return outArray;
    }
}
