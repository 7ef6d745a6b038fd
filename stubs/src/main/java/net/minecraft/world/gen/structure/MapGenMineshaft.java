// Stand-in for the host's MapGenMineshaft: starts a mineshaft in one chunk in 25, and has the
// known mineshafts place their blocks in each chunk that is populated.
package net.minecraft.world.gen.structure;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.World;

public class MapGenMineshaft
{
    private final Map<Long, StructureStart> structureMap = new LinkedHashMap<Long, StructureStart>();

    public void generate(World world, int chunkX, int chunkZ)
    {
        Random random = new Random(world.func_72905_C() ^ (chunkX * 0x4F9939F508L + chunkZ * 0x1EF1565BD5L));

        if (random.nextInt(25) == 0)
        {
            structureMap.put(((long)chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL), new StructureMineshaftStart(world, random, chunkX, chunkZ));
        }
    }

    public void generateStructuresInChunk(World world, Random random, int chunkX, int chunkZ)
    {
        StructureBoundingBox chunkBox = new StructureBoundingBox(chunkX << 4, 1, chunkZ << 4, (chunkX << 4) + 15, 127, (chunkZ << 4) + 15);

        for (StructureStart start : structureMap.values())
        {
            if (start.func_75071_a().intersectsWith(chunkBox))
            {
                start.generateStructure(world, random, chunkBox);
            }
        }
    }
}
