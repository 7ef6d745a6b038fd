// Stand-in for the host's ItemSlab: the item of a half slab, named by the slab block.
package net.minecraft.item;

import net.minecraft.block.BlockHalfSlab;

public class ItemSlab extends ItemBlock
{
    private final BlockHalfSlab singleSlab;

    public ItemSlab(int id, BlockHalfSlab singleSlab, BlockHalfSlab doubleSlab, boolean isFullBlock)
    {
        super(id);
        this.singleSlab = singleSlab;
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage)
    {
        return damage;
    }

    @Override
    public String func_77667_c(ItemStack stack)
    {
        return singleSlab.func_72240_d(stack.func_77960_j());
    }
}
