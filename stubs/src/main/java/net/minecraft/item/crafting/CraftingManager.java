// Stand-in for the host's CraftingManager: the recipe list, starting with the host's own recipes.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class CraftingManager
{
    private static final CraftingManager instance = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    private CraftingManager()
    {
        addRecipe(new ItemStack(Block.field_71957_Q, 1, 0), "##", "##", '#', Block.field_71939_E);
        addRecipe(new ItemStack(58, 1, 0), "##", "##", '#', Block.field_71988_x);
    }

    public static CraftingManager func_77594_a()
    {
        return instance;
    }

    public List<IRecipe> func_77592_b()
    {
        return recipes;
    }

    /**
     * Pattern rows come first, then pairs of a key character and a Block or ItemStack. A Block
     * stands for any of its metadata values.
     */
    public ShapedRecipes addRecipe(ItemStack output, Object... params)
    {
        int rows = 0;
        StringBuilder pattern = new StringBuilder();

        while (params[rows] instanceof String)
        {
            pattern.append((String)params[rows++]);
        }

        Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();

        for (int i = rows; i < params.length; i += 2)
        {
            Object value = params[i + 1];
            keys.put((Character)params[i], value instanceof Block
                    ? new ItemStack((Block)value, 1, ItemStack.ANY_DAMAGE) : (ItemStack)value);
        }

        ItemStack[] items = new ItemStack[pattern.length()];

        for (int i = 0; i < items.length; i++)
        {
            items[i] = keys.get(pattern.charAt(i));
        }

        ShapedRecipes recipe = new ShapedRecipes(pattern.length() / rows, rows, items, output);
        recipes.add(recipe);
        return recipe;
    }

    /** The output of the first recipe the 3x3 grid crafts, or null. */
    public ItemStack findMatchingRecipe(ItemStack[] grid)
    {
        for (IRecipe recipe : recipes)
        {
            if (recipe.matches(grid))
            {
                return recipe.func_77571_b().copy();
            }
        }

        return null;
    }
}
