// Stand-in for the host's ItemStack: an item id, a stack size and a damage value.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;

public class ItemStack
{
    /** The damage of a recipe ingredient that accepts every damage value. */
    public static final int ANY_DAMAGE = 32767;

    public final int field_77993_c;
    public int stackSize;
    private int itemDamage;

    public ItemStack(int itemID, int stackSize, int damage)
    {
        this.field_77993_c = itemID;
        this.stackSize = stackSize;
        this.itemDamage = damage;
    }

    public ItemStack(Block block, int stackSize, int damage)
    {
        this(block.field_71990_ca, stackSize, damage);
    }

    public int func_77960_j()
    {
        return itemDamage;
    }

    public void func_77972_a(int amount, EntityLivingBase entity)
    {
        itemDamage += amount;
    }

    public ItemStack copy()
    {
        return new ItemStack(field_77993_c, stackSize, itemDamage);
    }
}
