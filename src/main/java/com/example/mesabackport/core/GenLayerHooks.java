/*
 * Static hooks that extend biome-layer generation with mesa biomes. One appends the two plateau
 * biomes to a biome array, one redirects plateau ids to the plain mesa id, and two wrap a given
 * layer in mesa-specific layers. The array and layer methods build new objects instead of editing
 * their input.
 */
package com.example.mesabackport.core;

import com.example.mesabackport.MesaBiomes;
import com.example.mesabackport.world.GenLayerMesaEdge;
import com.example.mesabackport.world.GenLayerMesaMutation;
import com.example.mesabackport.world.GenLayerMesaMutationInit;

import java.util.Arrays;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerZoom;

public class GenLayerHooks
{
    public static BiomeGenBase[] addMesaPlateaus(BiomeGenBase[] original)
    {
        // Copies into an array two entries longer; a 6-entry input gives 8 entries, with
        // mesaPlateauF at index 6 and mesaPlateau at 7.
        BiomeGenBase[] result = Arrays.copyOf(original, original.length + 2);
        result[original.length] = MesaBiomes.mesaPlateauF;
        result[original.length + 1] = MesaBiomes.mesaPlateau;
        return result;
    }

    public static int adjustMesaHill(int currentBiome, int replacementBiome)
    {
        // A plateau id becomes the plain mesa id; any other current biome yields the given
        // replacement unchanged.
        if (currentBiome == MesaBiomes.mesaPlateauF.field_76756_M || currentBiome == MesaBiomes.mesaPlateau.field_76756_M)
        {
            return MesaBiomes.mesa.field_76756_M;
        }

        return replacementBiome;
    }

    public static GenLayer addMesaMutationLayer(GenLayer biomeLayer)
    {
        // Builds a separate chain from seed 100 and passes it through GenLayerZoom.func_75915_a
        // with seed 1000 and argument 2. GenLayerMesaMutation then combines that chain with the
        // biome layer.
        GenLayer mutationLayer = new GenLayerMesaMutationInit(100L);
        mutationLayer = GenLayerZoom.func_75915_a(1000L, mutationLayer, 2);
        return new GenLayerMesaMutation(1000L, biomeLayer, mutationLayer);
    }

    public static GenLayer addMesaEdgeLayer(GenLayer biomeLayer)
    {
        return new GenLayerMesaEdge(1000L, biomeLayer);
    }
}
