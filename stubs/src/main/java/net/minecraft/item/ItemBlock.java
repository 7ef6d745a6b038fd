// Stand-in for the host's ItemBlock: the item form of a block, which places it.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class ItemBlock extends Item
{
    private final int blockID;

    public ItemBlock(int id)
    {
        super(id);
        this.blockID = id + 256;
    }

    public int func_77883_f()
    {
        return blockID;
    }

    public String func_77667_c(ItemStack stack)
    {
        return Block.field_71973_m[blockID].getUnlocalizedName();
    }

    public Icon func_77617_a(int damage)
    {
        return Block.field_71973_m[blockID].func_71858_a(1, 0);
    }

    /** Places the block against the clicked side, with the metadata func_77647_b gives. */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        x += side == 4 ? -1 : side == 5 ? 1 : 0;
        y += side == 0 ? -1 : side == 1 ? 1 : 0;
        z += side == 2 ? -1 : side == 3 ? 1 : 0;

        // Only air is accepted here, after always stepping off the clicked side; the host also
        // places into replaceable blocks such as tall grass or a snow layer without stepping off.
        if (stack.stackSize == 0 || !player.func_82247_a(x, y, z, side, stack) || world.func_72798_a(x, y, z) != 0)
        {
            return false;
        }

        world.func_72832_d(x, y, z, blockID, func_77647_b(stack.func_77960_j()), 3);
        stack.stackSize--;
        return true;
    }
}
