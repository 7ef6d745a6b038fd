/*
 * Static helpers keyed on metadata for a sand block with a red variant: metadata 1 selects the red
 * texture and item, any other value the plain sand ones. registerIcons fills both static icons and
 * must run before getIcon.
 */
package com.example.mesabackport.core;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class RedSandHooks
{
    private static Icon sandIcon;
    private static Icon redSandIcon;

    public static void registerIcons(IconRegister register)
    {
        sandIcon = register.func_94245_a("sand");
        redSandIcon = register.func_94245_a("mesabackport:red_sand");
    }

    public static Icon getIcon(int metadata)
    {
        if (metadata == 1)
        {
            return redSandIcon;
        }

        return sandIcon;
    }

    public static int damageDropped(int metadata)
    {
        // Only 1 is kept; metadata 4 yields 0, matching the two stacks listed below.
        return metadata == 1 ? 1 : 0;
    }

    public static void addSubBlocks(int blockID, CreativeTabs tab, List list)
    {
        list.add(new ItemStack(blockID, 1, 0));
        list.add(new ItemStack(blockID, 1, 1));
    }
}
