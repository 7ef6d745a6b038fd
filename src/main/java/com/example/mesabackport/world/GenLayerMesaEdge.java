package com.example.mesabackport.world;

import com.example.mesabackport.MesaBiomes;

import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.IntCache;

/**
 * Custom GenLayer that replaces edge mesa plateau biomes with plain mesa.
 * A mesa plateau biome is only kept if all four cardinal neighbors are also mesa plateau biomes.
 */
public class GenLayerMesaEdge extends GenLayer {

    public GenLayerMesaEdge(long seed, GenLayer parent) {
        super(seed);
        this.field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int y, int width, int height) {
        // Request a 1-block border around the area so we can check neighbors
        int[] parentArray = this.field_75909_a.func_75904_a(x - 1, y - 1, width + 2, height + 2);
        // outArray uses row stride width, while parentArray indices below use stride width + 2.
        int[] outArray = IntCache.func_76445_a(width * height);

        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < width; dx++) {
                // Index into the parent array (offset by 1 for the border)
                int centerIdx = (dx + 1) + (dy + 1) * (width + 2);
                int center = parentArray[centerIdx];

                // Only plateau centres are tested; every other biome, including plain mesa, passes
                // through unchanged.
                if (center == MesaBiomes.mesaPlateau.field_76756_M
                        || center == MesaBiomes.mesaPlateauF.field_76756_M) {
                    // Check all four cardinal neighbors
                    int north = parentArray[(dx + 1) + dy * (width + 2)];
                    // With width 4 the parent stride is 6: cell (0,0) sits at index 7, north at 1,
                    // south at 13, west at 6, east at 8.
                    int south = parentArray[(dx + 1) + (dy + 2) * (width + 2)];
                    int west  = parentArray[dx + (dy + 1) * (width + 2)];
                    int east  = parentArray[(dx + 2) + (dy + 1) * (width + 2)];

                    // If any neighbor is NOT a mesa plateau biome, convert to plain mesa
                    if (!this.isMesaPlateau(north) || !this.isMesaPlateau(south)
                            || !this.isMesaPlateau(west) || !this.isMesaPlateau(east)) {
                        // Neighbours come from parentArray, not outArray, so conversions made in
                        // this pass never spread inward to other cells.
                        outArray[dx + dy * width] = MesaBiomes.mesa.field_76756_M;
                        continue;
                    }
                }

                // Pass through unchanged
                outArray[dx + dy * width] = center;
            }
        }

        return outArray;
    }

    /**
     * Checks if the given biome ID is one of the mesa plateau variants.
     */
    private boolean isMesaPlateau(int biomeID) {
        return biomeID == MesaBiomes.mesaPlateau.field_76756_M
                || biomeID == MesaBiomes.mesaPlateauF.field_76756_M;
    }
}
