// Stand-in for the host's IRecipe.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe
{
    /** The grid, nine stacks row by row, crafts this recipe. */
    boolean matches(ItemStack[] grid);

    ItemStack func_77571_b();

    int func_77570_a();
}
