// Stand-in for the host's ItemHoe: turns grass or dirt with air above into farmland.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemHoe extends Item
{
    /**
     * No tool material is taken here, so this hoe has no durability limit; the host's ItemHoe sets
     * a maximum damage and a stack size of one.
     */
    public ItemHoe(int id)
    {
        super(id);
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        if (!player.func_82247_a(x, y, z, side, stack))
        {
            return false;
        }

        int target = world.func_72798_a(x, y, z);

        if (side == 0 || world.func_72798_a(x, y + 1, z) != 0
                || (target != Block.field_71980_u.field_71990_ca && target != Block.field_71979_v.field_71990_ca))
        {
            return false;
        }

        Block farmland = Block.tilledField;
        world.func_72908_a(x + 0.5, y + 0.5, z + 0.5, farmland.field_72020_cn.func_72675_d(),
                (farmland.field_72020_cn.func_72677_b() + 1.0F) / 2.0F, farmland.field_72020_cn.func_72678_c() * 0.8F);

        if (!world.field_72995_K)
        {
            world.func_94575_c(x, y, z, farmland.field_71990_ca);
            stack.func_77972_a(1, player);
        }

        return true;
    }
}
