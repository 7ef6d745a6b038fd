/*
 * Builds stairs from a given model block and metadata, and marks its id true in the static
 * Block.field_71982_s array.
 */
package com.example.mesabackport.block;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;

public class BlockRedSandstoneStairs extends BlockStairs
{
    public BlockRedSandstoneStairs(int id, Block modelBlock, int metadata)
    {
        super(id, modelBlock, metadata);
        Block.field_71982_s[id] = true;
    }
}
