package com.example.mesabackport.item;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

/**
 * Item block for the red sandstone block.
 * Maps the three sandstone metadata variants to their block unlocalized names.
 */
public class ItemBlockRedSandstone extends ItemBlock {

    /**
     * Subtypes are on so each damage value from 0 to 2 stays a separate item variant.
     */
    public ItemBlockRedSandstone(int id) {
        super(id);
        func_77627_a(true); // setHasSubtypes
    }

    @Override
    public int func_77647_b(int metadata) {
        // The item's damage value goes straight through as block metadata, so each variant places
        // as itself.
        return metadata;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 1:
                return "tile.redSandstone.chiseled";
            case 2:
                return "tile.redSandstone.smooth";
            // Damage 0 and any value other than 1 or 2 share the plain name.
            default:
                return "tile.redSandstone";
        }
    }
}
