/*
 * Defines a half or double slab block with red sandstone textures, with the constructor flag
 * choosing which form. Only the half form gets a creative tab and lists an item. The drop lookup
 * returns the id of the block held in MesaBackport.redSandstoneSlab, so either form yields that
 * block's item. Metadata never changes the icon, the name or the metadata result.
 */
package com.example.mesabackport.block;

import com.example.mesabackport.MesaBackport;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHalfSlab;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class BlockRedSandstoneSlab extends BlockHalfSlab
{
    private Icon sideIcon;
    private Icon topIcon;
    private Icon bottomIcon;

    public BlockRedSandstoneSlab(int id, boolean isDouble)
    {
        super(id, isDouble, Material.field_76246_e);
        // Marks this id true in the static per-id boolean array Block.field_71982_s, as the stairs
        // class also does.
        Block.field_71982_s[id] = true;
        func_71848_c(2.0F);
        func_71894_b(10.0F);
        func_71884_a(field_71976_h);
        func_71864_b("redSandstoneSlab");

        // The double form gets no creative tab, so only the half slab appears there.
        if (!isDouble)
        {
            func_71849_a(CreativeTabs.field_78030_b);
        }
    }

    @Override
    public int func_71885_a(int metadata, Random random, int fortune)
    {
        // Ignores metadata, random and fortune; MesaBackport.redSandstoneSlab must already be set
        // or this throws NullPointerException.
        return MesaBackport.redSandstoneSlab.field_71990_ca;
    }

    @Override
    public void func_94332_a(IconRegister register)
    {
        sideIcon = register.func_94245_a("mesabackport:red_sandstone_normal");
        topIcon = register.func_94245_a("mesabackport:red_sandstone_top");
        bottomIcon = register.func_94245_a("mesabackport:red_sandstone_bottom");
    }

    @Override
    public Icon func_71858_a(int side, int metadata)
    {
        if (side == 0)
        {
            return bottomIcon;
        }

        if (side == 1)
        {
            return topIcon;
        }

        return sideIcon;
    }

    @Override
    public int func_71899_b(int metadata)
    {
        // Always 0, so every slab yields metadata 0 whatever its placed metadata.
        return 0;
    }

    @Override
    public String func_72240_d(int metadata)
    {
        // The same name is returned for every metadata value.
        return "tile.redSandstoneSlab";
    }

    @Override
    public void func_71879_a(int blockID, CreativeTabs tab, List list)
    {
        // Lists a single metadata-0 stack only while the inherited field_72242_a is false.
        if (!field_72242_a)
        {
            list.add(new ItemStack(blockID, 1, 0));
        }
    }
}
