// Stand-in for the host's BlockHalfSlab: one class for a half slab and its double form.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockHalfSlab extends Block
{
    protected final boolean field_72242_a;

    public BlockHalfSlab(int id, boolean isDouble, Material material)
    {
        super(id, material);
        this.field_72242_a = isDouble;
    }

    /** The unlocalized name of the slab item with this metadata. */
    public abstract String func_72240_d(int metadata);
}
