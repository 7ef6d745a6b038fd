// Stand-in for the host's BlockGrass: each tick grass tries to spread onto nearby dirt with air above.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockGrass extends Block
{
    public BlockGrass(int id)
    {
        super(id, Material.ground);
    }

    @Override
    public void func_71847_b(World world, int x, int y, int z, Random random)
    {
        if (world.field_72995_K)
        {
            return;
        }

        for (int i = 0; i < 4; i++)
        {
            int targetX = x + random.nextInt(3) - 1;
            int targetY = y + random.nextInt(5) - 3;
            int targetZ = z + random.nextInt(3) - 1;

            // Only air above is checked here. The host's grass needs enough light and a
            // see-through block above, and turns back to dirt when covered.
            if (world.func_72798_a(targetX, targetY, targetZ) == Block.field_71979_v.field_71990_ca
                    && world.func_72798_a(targetX, targetY + 1, targetZ) == 0)
            {
                world.func_94575_c(targetX, targetY, targetZ, field_71990_ca);
            }
        }
    }
}
