// Stand-in for the host's BiomeGenBase: biomes register under their id in biomeList; a few of the
// host's own biomes exist with their ids, top and filler blocks and heights.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class BiomeGenBase
{
    public static final BiomeGenBase[] biomeList = new BiomeGenBase[256];

    public static final BiomeGenBase ocean = new BiomeGenBase(0).func_76739_b(112).func_76735_a("Ocean").func_76725_b(-1.0F, 0.4F);
    /**
     * Temperature and rainfall stay 0.5 here for every biome but the desert; the host gives
     * plains, forest, taiga, swampland, extreme hills and the hill biomes their own values.
     */
    public static final BiomeGenBase plains = new BiomeGenBase(1).func_76739_b(9286496).func_76735_a("Plains");
    public static final BiomeGenBase desert = new BiomeGenBase(2, Block.field_71939_E, Block.field_71939_E).func_76739_b(16421912).func_76735_a("Desert").func_76745_m().func_76732_a(2.0F, 0.0F);
    public static final BiomeGenBase extremeHills = new BiomeGenBase(3).func_76739_b(6316128).func_76735_a("Extreme Hills").func_76725_b(0.3F, 1.5F);
    public static final BiomeGenBase forest = new BiomeGenBase(4).func_76739_b(353825).func_76735_a("Forest");
    public static final BiomeGenBase taiga = new BiomeGenBase(5).func_76739_b(747097).func_76735_a("Taiga").func_76725_b(0.1F, 0.4F);
    public static final BiomeGenBase swampland = new BiomeGenBase(6).func_76739_b(522674).func_76735_a("Swampland").func_76725_b(-0.2F, 0.1F);
    public static final BiomeGenBase desertHills = new BiomeGenBase(17, Block.field_71939_E, Block.field_71939_E).func_76739_b(13786898).func_76735_a("DesertHills").func_76745_m().func_76725_b(0.3F, 0.8F);
    public static final BiomeGenBase forestHills = new BiomeGenBase(18).func_76739_b(2250012).func_76735_a("ForestHills").func_76725_b(0.3F, 0.7F);
    public static final BiomeGenBase taigaHills = new BiomeGenBase(19).func_76739_b(1456435).func_76735_a("TaigaHills").func_76725_b(0.3F, 0.8F);

    public final int field_76756_M;
    public String biomeName;
    public int color;
    public byte topBlock;
    public byte fillerBlock;
    public float minHeight = 0.1F;
    public float maxHeight = 0.3F;
    public float temperature = 0.5F;
    public float rainfall = 0.5F;
    public boolean enableRain = true;
    /** The creatures that spawn here. */
    public List field_76762_K = new ArrayList(Arrays.asList("Sheep", "Pig", "Chicken", "Cow"));
    public BiomeDecorator field_76760_I = new BiomeDecorator();

    public BiomeGenBase(int id)
    {
        this(id, Block.field_71980_u, Block.field_71979_v);
    }

    private BiomeGenBase(int id, Block top, Block filler)
    {
        this.field_76756_M = id;
        this.topBlock = (byte)top.field_71990_ca;
        this.fillerBlock = (byte)filler.field_71990_ca;
        biomeList[id] = this;
    }

    public BiomeGenBase func_76739_b(int color)
    {
        this.color = color;
        return this;
    }

    public BiomeGenBase func_76735_a(String name)
    {
        this.biomeName = name;
        return this;
    }

    public BiomeGenBase func_76725_b(float minHeight, float maxHeight)
    {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        return this;
    }

    public BiomeGenBase func_76745_m()
    {
        this.enableRain = false;
        return this;
    }

    public BiomeGenBase func_76732_a(float temperature, float rainfall)
    {
        this.temperature = temperature;
        this.rainfall = rainfall;
        return this;
    }

    /** The grass colour, from temperature and rainfall. */
    public int func_76737_k()
    {
        // Worked out by a formula here, as is the foliage colour below; the host's biome instead
        // looks both up in its grass and foliage colour maps by temperature and rainfall.
        return (int)(Math.min(temperature, 1.0F) * 255.0F) << 16 | (int)(Math.min(rainfall, 1.0F) * 255.0F) << 8 | 64;
    }

    /** The foliage colour, from temperature and rainfall. */
    public int func_76726_l()
    {
        return (int)(Math.min(temperature, 1.0F) * 200.0F) << 16 | (int)(Math.min(rainfall, 1.0F) * 255.0F) << 8 | 32;
    }

    /** Decorates the 16 x 16 area that starts at block x, z. */
    public void func_76728_a(World world, Random random, int x, int z)
    {
        field_76760_I.decorate(world, random, x, z);
    }
}
