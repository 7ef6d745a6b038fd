// Stand-in for the host's EntityPlayer: a player who may edit every block.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class EntityPlayer extends EntityLivingBase
{
    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack)
    {
        return true;
    }
}
