// Stand-in for the host's BlockStairs: stairs take their look and sound from a model block.
package net.minecraft.block;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.Icon;

public class BlockStairs extends Block
{
    private final Block modelBlock;
    private final int modelMetadata;

    public BlockStairs(int id, Block modelBlock, int modelMetadata)
    {
        super(id, modelBlock.blockMaterial);
        this.modelBlock = modelBlock;
        this.modelMetadata = modelMetadata;
        func_71884_a(modelBlock.field_72020_cn);
        func_71849_a(CreativeTabs.field_78030_b);
    }

    @Override
    public Icon func_71858_a(int side, int metadata)
    {
        return modelBlock.func_71858_a(side, modelMetadata);
    }
}
