// Stand-in for the host's MapGenCaves (with Forge's digBlock): one chunk in three gets a winding
// tunnel of spheres, and every block of a sphere is handed to digBlock.
package net.minecraft.world.gen;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class MapGenCaves
{
    public World worldObj;
    private final Random rand = new Random();

    public void generate(World world, int chunkX, int chunkZ, byte[] blocks)
    {
        this.worldObj = world;
        rand.setSeed(world.func_72905_C() ^ (chunkX * 341873128712L + chunkZ * 132897987541L));

        if (rand.nextInt(3) != 0)
        {
            return;
        }

        double x = rand.nextInt(16);
        double y = 20 + rand.nextInt(60);
        double z = rand.nextInt(16);
        double yaw = rand.nextDouble() * Math.PI * 2.0;
        double pitch = (rand.nextDouble() - 0.5) * 0.5;

        for (int step = 0; step < 40; step++)
        {
            x += Math.cos(yaw) * Math.cos(pitch);
            y += Math.sin(pitch);
            z += Math.sin(yaw) * Math.cos(pitch);
            yaw += (rand.nextDouble() - 0.5) * 0.5;
            pitch = pitch * 0.7 + (rand.nextDouble() - 0.5) * 0.2;
            carveSphere(blocks, chunkX, chunkZ, x, y, z, 1.5 + rand.nextDouble());
        }
    }

    /** Carves each column of the sphere from its top down, so the dirt under a carved top is found. */
    private void carveSphere(byte[] blocks, int chunkX, int chunkZ, double centerX, double centerY, double centerZ, double radius)
    {
        for (int x = Math.max(0, (int)(centerX - radius)); x <= Math.min(15, (int)(centerX + radius)); x++)
        {
            for (int z = Math.max(0, (int)(centerZ - radius)); z <= Math.min(15, (int)(centerZ + radius)); z++)
            {
                boolean foundTop = false;
                byte top = worldObj.func_72807_a(x + chunkX * 16, z + chunkZ * 16).topBlock;

                for (int y = Math.min(126, (int)(centerY + radius)); y >= Math.max(1, (int)(centerY - radius)); y--)
                {
                    double dx = x + 0.5 - centerX;
                    double dy = y + 0.5 - centerY;
                    double dz = z + 0.5 - centerZ;

                    if (dx * dx + dy * dy + dz * dz < radius * radius)
                    {
                        int index = (x * 16 + z) * 128 + y;
                        foundTop |= blocks[index] == top;
                        digBlock(blocks, index, x, y, z, chunkX, chunkZ, foundTop);
                    }
                }
            }
        }
    }

    /**
     * Carves the block at index if it is stone or its biome's top or filler block; dirt left under
     * a carved top becomes the top block.
     */
    public void digBlock(byte[] data, int index, int x, int y, int z, int chunkX, int chunkZ, boolean foundTop)
    {
        BiomeGenBase biome = worldObj.func_72807_a(x + chunkX * 16, z + chunkZ * 16);
        int top = biome.topBlock;
        int filler = biome.fillerBlock;
        int block = data[index];

        if (block == Block.field_71981_t.field_71990_ca || block == filler || block == top)
        {
            data[index] = 0;

            if (foundTop && y > 0 && data[index - 1] == Block.field_71979_v.field_71990_ca)
            {
                data[index - 1] = (byte)top;
            }
        }
    }
}
