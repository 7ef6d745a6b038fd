/*
 * Static helpers that give a two-variant block its behaviour by metadata: 1 selects the coarse
 * texture and item, any other value the plain dirt ones. registerIcons must run before getIcon,
 * which otherwise returns null.
 */
package com.example.mesabackport.core;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class CoarseDirtHooks
{
    private static Icon dirtIcon;
    private static Icon coarseDirtIcon;

    public static void registerIcons(IconRegister register)
    {
        dirtIcon = register.func_94245_a("dirt");
        coarseDirtIcon = register.func_94245_a("mesabackport:coarse_dirt");
    }

    public static Icon getIcon(int metadata)
    {
        if (metadata == 1)
        {
            return coarseDirtIcon;
        }

        return dirtIcon;
    }

    public static int damageDropped(int metadata)
    {
        // Collapses every metadata other than 1 to 0; for example, 3 yields 0.
        return metadata == 1 ? 1 : 0;
    }

    public static void addSubBlocks(int blockID, CreativeTabs tab, List list)
    {
        list.add(new ItemStack(blockID, 1, 0));
        list.add(new ItemStack(blockID, 1, 1));
    }
}
