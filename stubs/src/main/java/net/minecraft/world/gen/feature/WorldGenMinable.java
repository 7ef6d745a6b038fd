// Stand-in for the host's WorldGenMinable: an ore vein of up to count blocks replacing stone.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class WorldGenMinable
{
    private final int blockID;
    private final int count;

    public WorldGenMinable(int blockID, int count)
    {
        this.blockID = blockID;
        this.count = count;
    }

    /** Walks count steps from x, y, z, turning each stone block it meets into the ore. */
    public boolean func_76484_a(World world, Random random, int x, int y, int z)
    {
        for (int i = 0; i < count; i++)
        {
            if (world.func_72798_a(x, y, z) == Block.field_71981_t.field_71990_ca)
            {
                world.func_94575_c(x, y, z, blockID);
            }

            x += random.nextInt(3) - 1;
            y += random.nextInt(3) - 1;
            z += random.nextInt(3) - 1;
        }

        return true;
    }
}
