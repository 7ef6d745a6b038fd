/*
 * Defines a stone-material block with three variants chosen by metadata 0, 1 and 2, each drawn
 * with its own side texture. The icon-registering method fills five texture fields that the
 * per-side icon lookup later reads, so it must run first or lookups return null.
 */
package com.example.mesabackport.block;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class BlockRedSandstone extends Block
{
    private Icon normalSide;
    private Icon normalTop;
    private Icon normalBottom;
    private Icon smoothSide;
    private Icon chiseledSide;

    public BlockRedSandstone(int id)
    {
        super(id, Material.field_76246_e);
        func_71849_a(CreativeTabs.field_78030_b);
        func_71848_c(0.8F);
        func_71864_b("redSandstone");
    }

    @Override
    public void func_94332_a(IconRegister register)
    {
        normalTop = register.func_94245_a("mesabackport:red_sandstone_top");
        normalSide = register.func_94245_a("mesabackport:red_sandstone_normal");
        normalBottom = register.func_94245_a("mesabackport:red_sandstone_bottom");
        chiseledSide = register.func_94245_a("mesabackport:red_sandstone_carved");
        smoothSide = register.func_94245_a("mesabackport:red_sandstone_smooth");
    }

    @Override
    public Icon func_71858_a(int side, int metadata)
    {
        // Metadata 1 uses the chiseled side texture on side faces, while sides 0 and 1 both take
        // the top texture.
        if (metadata == 1)
        {
            if (side == 0 || side == 1)
            {
                return normalTop;
            }

            return chiseledSide;
        }

        // Metadata 2 works like metadata 1 but uses the smooth side texture.
        if (metadata == 2)
        {
            if (side == 0 || side == 1)
            {
                return normalTop;
            }

            return smoothSide;
        }

        // Any other metadata, including 0 and values above 2, falls through to the plain variant:
        // side 0 bottom, side 1 top, higher sides the plain side.
        if (side == 0)
        {
            return normalBottom;
        }

        if (side == 1)
        {
            return normalTop;
        }

        return normalSide;
    }

    @Override
    public int func_71899_b(int metadata)
    {
        // Returns the metadata unchanged, so metadata 2 gives 2 and an out-of-range value passes
        // through as is.
        return metadata;
    }

    @Override
    public void func_71879_a(int blockID, CreativeTabs tab, List list)
    {
        // Lists one stack per variant, metadata 0 to 2, matching the cases the icon lookup
        // distinguishes.
        list.add(new ItemStack(blockID, 1, 0));
        list.add(new ItemStack(blockID, 1, 1));
        list.add(new ItemStack(blockID, 1, 2));
    }
}
