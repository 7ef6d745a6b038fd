package com.example.mesabackport.item;

import com.example.mesabackport.MesaBackport;

import net.minecraft.item.ItemSlab;

/**
 * Item block for the red sandstone half-slab.
 */
public class ItemRedSandstoneSlab extends ItemSlab {

    public ItemRedSandstoneSlab(int id) {
        // Both slab blocks must already be set in MesaBackport before this item is constructed.
        super(id, MesaBackport.redSandstoneSlab, MesaBackport.redSandstoneDoubleSlab, false);
    }
}
