// Stand-in for the host's BlockDirt.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDirt extends Block
{
    public BlockDirt(int id)
    {
        super(id, Material.ground);
    }
}
