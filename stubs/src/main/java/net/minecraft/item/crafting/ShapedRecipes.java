// Stand-in for the host's ShapedRecipes: a width x height pattern placed anywhere in a 3x3 grid.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public class ShapedRecipes implements IRecipe
{
    public final int width;
    public final int height;
    public final ItemStack[] items;
    private final ItemStack output;

    public ShapedRecipes(int width, int height, ItemStack[] items, ItemStack output)
    {
        this.width = width;
        this.height = height;
        this.items = items;
        this.output = output;
    }

    @Override
    public ItemStack func_77571_b()
    {
        return output;
    }

    @Override
    public int func_77570_a()
    {
        return width * height;
    }

    @Override
    public boolean matches(ItemStack[] grid)
    {
        // Unlike the host's ShapedRecipes, which also tries each pattern mirrored left to right,
        // this stub matches only the pattern as given.
        for (int dx = 0; dx + width <= 3; dx++)
        {
            for (int dy = 0; dy + height <= 3; dy++)
            {
                if (matchesAt(grid, dx, dy))
                {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean matchesAt(ItemStack[] grid, int dx, int dy)
    {
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 3; y++)
            {
                boolean inside = x >= dx && y >= dy && x - dx < width && y - dy < height;
                ItemStack wanted = inside ? items[x - dx + (y - dy) * width] : null;
                ItemStack given = grid[x + y * 3];

                if (wanted == null || given == null)
                {
                    if (wanted != given)
                    {
                        return false;
                    }
                }
                else if (wanted.field_77993_c != given.field_77993_c
                        || (wanted.func_77960_j() != ItemStack.ANY_DAMAGE && wanted.func_77960_j() != given.func_77960_j()))
                {
                    return false;
                }
            }
        }

        return true;
    }
}
