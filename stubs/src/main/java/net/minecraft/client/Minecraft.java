// Stand-in for the host game, started by the launcher through its class loader: loads the host's
// blocks and items, has FML load and initialize the mods, registers every block's icons, and with
// --seed generates and populates an --area of chunks (default 2 x 2), printing each chunk's
// biome ids and its count of blocks by id:metadata.
package net.minecraft.client;

import com.example.itemframeplus.ItemFramePlus;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

public class Minecraft
{
    public static void main(String[] args) throws Exception
    {
        List<String> options = Arrays.asList(args);

        // Item blocks for the host's blocks are made here; the host makes them in Block's own
        // static initializer.
        for (int id = 0; id < 256; id++)
        {
            if (Block.field_71973_m[id] != null && Item.itemsList[id] == null)
            {
                new ItemBlock(id - 256);
            }
        }

        List<Class<?>> extraMods = new ArrayList<Class<?>>();

        if (options.contains("--itemframeplus"))
        {
            extraMods.add(ItemFramePlus.class);
        }

        Loader.loadMods(extraMods);
        TextureMap textures = new TextureMap();

        for (Block block : Block.field_71973_m)
        {
            if (block != null)
            {
                block.func_94332_a(textures);
            }
        }

        if (options.contains("--seed"))
        {
            World world = new World(Long.parseLong(args[options.indexOf("--seed") + 1]));
            int area = options.contains("--area") ? Integer.parseInt(args[options.indexOf("--area") + 1]) : 2;
            printArea(world, area);
        }
    }

    private static void printArea(World world, int area)
    {
        for (int chunkX = 0; chunkX < area; chunkX++)
        {
            for (int chunkZ = 0; chunkZ < area; chunkZ++)
            {
                world.populate(chunkX, chunkZ);
            }
        }

        for (int chunkX = 0; chunkX < area; chunkX++)
        {
            for (int chunkZ = 0; chunkZ < area; chunkZ++)
            {
                TreeSet<Integer> biomes = new TreeSet<Integer>();

                for (BiomeGenBase biome : world.getBiomes(chunkX * 16, chunkZ * 16, 16, 16))
                {
                    biomes.add(biome.field_76756_M);
                }

                Chunk chunk = world.getChunk(chunkX, chunkZ);
                Map<String, Integer> counts = new TreeMap<String, Integer>();

                for (int i = 0; i < 32768; i++)
                {
                    String block = chunk.getBlockID(i >> 11, i & 127, (i >> 7) & 15) + ":" + chunk.getBlockMetadata(i >> 11, i & 127, (i >> 7) & 15);
                    Integer count = counts.get(block);
                    counts.put(block, count == null ? 1 : count + 1);
                }

                System.out.println("chunk " + chunkX + "," + chunkZ + " biomes " + biomes + " blocks " + counts);
            }
        }
    }
}
