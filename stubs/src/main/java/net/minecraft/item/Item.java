// Stand-in for the host's Item: items register under 256 plus the id their constructor takes.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Item
{
    public static final Item[] itemsList = new Item[32000];
    public static final Item hoeWood = new ItemHoe(34);

    public final int itemID;
    private boolean hasSubtypes;

    public Item(int id)
    {
        this.itemID = 256 + id;

        if (itemsList[itemID] != null)
        {
            System.out.println("CONFLICT @ " + id + " item slot already occupied by " + itemsList[itemID]);
        }

        itemsList[itemID] = this;
    }

    public Item func_77627_a(boolean hasSubtypes)
    {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean func_77614_k()
    {
        return hasSubtypes;
    }

    /** The metadata a placed block takes from the item's damage. */
    public int func_77647_b(int damage)
    {
        return 0;
    }

    /** Using the item on the block at x, y, z from the given side. */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        return false;
    }
}
