// Stand-in for the host's Chunk: 16 x 128 x 16 block ids and metadata, indexed (x * 16 + z) * 128 + y.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class Chunk
{
    private final byte[] blocks;
    private final byte[] metadata;

    public Chunk(World world, byte[] blocks, int chunkX, int chunkZ)
    {
        // Kept as one flat 128-high array; the host's Chunk copies the blocks into 16-high
        // sections.
        this.blocks = blocks.clone();
        this.metadata = new byte[blocks.length];
    }

    private static int index(int x, int y, int z)
    {
        return (x * 16 + z) * 128 + y;
    }

    public int getBlockID(int x, int y, int z)
    {
        return blocks[index(x, y, z)] & 255;
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        return metadata[index(x, y, z)];
    }

    public void func_76589_b(int x, int y, int z, int metadata)
    {
        this.metadata[index(x, y, z)] = (byte)(metadata & 15);
    }

    public void setBlockIDWithMetadata(int x, int y, int z, int blockID, int metadata)
    {
        blocks[index(x, y, z)] = (byte)blockID;
        func_76589_b(x, y, z, metadata);
    }
}
