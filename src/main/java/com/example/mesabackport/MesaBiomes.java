/*
 * Holds the four biome instances as constants, each built once during class initialization and
 * given a color, a name and, for both plateaus, func_76725_b settings.
 */
package com.example.mesabackport;

import com.example.mesabackport.biome.BiomeGenMesaBackport;

import net.minecraft.world.biome.BiomeGenBase;

public class MesaBiomes {
    public static final BiomeGenBase mesa = (new BiomeGenMesaBackport(37)).func_76739_b(14238997).func_76735_a("Mesa");
    public static final BiomeGenBase mesaPlateauF = (new BiomeGenMesaBackport(38, true)).func_76739_b(11573093).func_76735_a("MesaPlateauF").func_76725_b(1.5F, 0.025F);
    public static final BiomeGenBase mesaPlateau = (new BiomeGenMesaBackport(39)).func_76739_b(13274213).func_76735_a("MesaPlateau").func_76725_b(1.5F, 0.025F);
    /**
     * The three-argument form sets bryce; the two-argument form used for mesaPlateauF sets
     * forested.
     */
    public static final BiomeGenBase mesaBryce = (new BiomeGenMesaBackport(165, true, false)).func_76739_b(14238997).func_76735_a("MesaBryce");
}
