// Stand-in for FML's GameRegistry: names blocks, builds their item blocks, adds shaped recipes.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;

public class GameRegistry
{
    public static final Map<String, Block> blocksByName = new HashMap<String, Block>();

    public static void registerBlock(Block block, String name)
    {
        registerBlock(block, ItemBlock.class, name);
    }

    /** The item block is built through the item class's (int) constructor, with the block's id less 256. */
    public static void registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name)
    {
        try
        {
            itemClass.getConstructor(int.class).newInstance(block.field_71990_ca - 256);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot build the item block for " + name, e);
        }

        blocksByName.put(name, block);
    }

    public static void addRecipe(ItemStack output, Object... params)
    {
        CraftingManager.func_77594_a().addRecipe(output, params);
    }
}
