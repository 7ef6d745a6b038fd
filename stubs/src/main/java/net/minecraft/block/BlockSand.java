// Stand-in for the host's BlockSand: sand and gravel, which fall at once when air is below.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockSand extends Block
{
    public BlockSand(int id)
    {
        super(id, Material.sand);
    }

    @Override
    public void func_71847_b(World world, int x, int y, int z, Random random)
    {
        func_72190_l(world, x, y, z);
    }

    /** Drops the block straight down to the first block below it. */
    private void func_72190_l(World world, int x, int y, int z)
    {
        if (y > 0 && world.func_72798_a(x, y - 1, z) == 0)
        {
            world.setBlockToAir(x, y, z);
            int landing = y - 1;

            while (landing > 0 && world.func_72798_a(x, landing - 1, z) == 0)
            {
                landing--;
            }

            world.func_94575_c(x, landing, z, field_71990_ca);
        }
    }
}
