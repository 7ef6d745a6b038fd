/*
 * Tracks which mineshaft pieces lie in mesa biomes and adjusts them. Pieces are flagged in a
 * synchronized weak map when the first room is built. Flags pass from parent to child and
 * round-trip through NBT under one boolean key, and the plank and fence lookups read them.
 * placeMesaMineshaft raises plateau pieces by one computed offset, then rebuilds the start's
 * overall box from its pieces. Ids 162 and 191 are used only when hasDarkOak finds both slots
 * filled.
 */
package com.example.mesabackport.core;

import com.example.mesabackport.MesaBiomes;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureStart;

public class MesaMineshaftHooks
{
    public static boolean isMesa(World world, int chunkX, int chunkZ)
    {
        // Samples the centre of the chunk; chunk 2 gives block x = (2 << 4) + 8 = 40.
        int x = (chunkX << 4) + 8;
        int z = (chunkZ << 4) + 8;
        BiomeGenBase biome = world.func_72807_a(x, z);
        return biome == MesaBiomes.mesa
            || biome == MesaBiomes.mesaPlateauF
            || biome == MesaBiomes.mesaPlateau
            || biome == MesaBiomes.mesaBryce;
    }

    public static boolean hasDarkOak()
    {
        // The length check comes first so that indexing 191 cannot go out of bounds, and both
        // slots must hold blocks.
        return Block.field_71973_m.length > 191
            && Block.field_71973_m[162] != null
            && Block.field_71973_m[191] != null;
    }

    public static int getMesaPlankMetadata()
    {
        return hasDarkOak() ? 5 : 0;
    }

    public static int getMesaFenceID()
    {
        if (hasDarkOak())
        {
            return 191;
        }

        return Block.field_72031_aZ.field_71990_ca;
    }

    public static void placeMesaMineshaft(StructureStart start, World world)
    {
        StructureBoundingBox wholeBox = start.func_75071_a();
        // The offset is computed once from the whole box before any piece moves; with
        // field_78894_e of 40 and func_78882_c() of 30 it is 63 - 40 + 15 + 5 = 43.
        int offset = 63 - wholeBox.field_78894_e + wholeBox.func_78882_c() / 2 + 5;

        for (Iterator iterator = start.func_75073_b().iterator(); iterator.hasNext();)
        {
            StructureComponent component = (StructureComponent)iterator.next();
            StructureBoundingBox box = component.func_74874_b();
            int centerX = (box.field_78897_a + box.field_78893_d) / 2;
            int centerZ = (box.field_78896_c + box.field_78892_f) / 2;
            BiomeGenBase biome = world.func_72807_a(centerX, centerZ);

            // Only pieces whose centre column lies in a plateau biome are moved, with the offset
            // passed as the middle argument.
            if (biome == MesaBiomes.mesaPlateauF || biome == MesaBiomes.mesaPlateau)
            {
                box.func_78886_a(0, offset, 0);
            }
        }

        // This second pass rebuilds the whole box as the min/max union of all piece boxes, since
        // moved pieces can reach past the old bounds. The first piece seeds the box so its old
        // bounds do not carry over, and with no pieces the box is left as it was.
        boolean first = true;

        for (Iterator iterator = start.func_75073_b().iterator(); iterator.hasNext();)
        {
            StructureComponent component = (StructureComponent)iterator.next();
            StructureBoundingBox box = component.func_74874_b();

            if (first)
            {
                wholeBox.field_78897_a = box.field_78897_a;
                wholeBox.field_78895_b = box.field_78895_b;
                wholeBox.field_78896_c = box.field_78896_c;
                wholeBox.field_78893_d = box.field_78893_d;
                wholeBox.field_78894_e = box.field_78894_e;
                wholeBox.field_78892_f = box.field_78892_f;
                first = false;
            }
            else
            {
                wholeBox.field_78897_a = Math.min(wholeBox.field_78897_a, box.field_78897_a);
                wholeBox.field_78895_b = Math.min(wholeBox.field_78895_b, box.field_78895_b);
                wholeBox.field_78896_c = Math.min(wholeBox.field_78896_c, box.field_78896_c);
                wholeBox.field_78893_d = Math.max(wholeBox.field_78893_d, box.field_78893_d);
                wholeBox.field_78894_e = Math.max(wholeBox.field_78894_e, box.field_78894_e);
                wholeBox.field_78892_f = Math.max(wholeBox.field_78892_f, box.field_78892_f);
            }
        }
    }

    /**
     * Weak keys let pieces be collected once nothing else holds them, and the synchronized wrapper
     * serialises put, get and remove. Lookups follow StructureComponent's equals and hashCode.
     */
    private static final Map<StructureComponent, Boolean> mesaPieces = Collections.synchronizedMap(new WeakHashMap<StructureComponent, Boolean>());

    public static void setMesaPiece(StructureComponent component, boolean mesa)
    {
        if (component == null)
        {
            return;
        }

        // Only true is stored and false removes the entry, so an absent key and false read the
        // same.
        if (mesa)
        {
            mesaPieces.put(component, Boolean.TRUE);
        }
        else
        {
            mesaPieces.remove(component);
        }
    }

    public static boolean isMesaPiece(StructureComponent component)
    {
        return component != null && Boolean.TRUE.equals(mesaPieces.get(component));
    }

    public static void buildInitialMineshaft(StructureComponent room, StructureComponent parent, List components, Random random, World world, int chunkX, int chunkZ)
    {
        // The flag is set before func_74861_a runs on the room, so an inheritMesaPiece call made
        // during that expansion can read it.
        setMesaPiece(room, isMesa(world, chunkX, chunkZ));
        room.func_74861_a(parent, components, random);
    }

    public static void inheritMesaPiece(StructureComponent parent, StructureComponent child)
    {
        if (child != null)
        {
            // Copies the parent's flag, which clears a stale true on the child when the parent is
            // not mesa; a null parent counts as not mesa.
            setMesaPiece(child, isMesaPiece(parent));
        }
    }

    public static void writeMesaPiece(StructureComponent component, NBTTagCompound tag)
    {
        if (isMesaPiece(component))
        {
            // Writes the key only for mesa pieces, so tags of other pieces stay untouched.
            tag.func_74757_a("MesaBackportMesa", true);
        }
    }

    public static void readMesaPiece(StructureComponent component, NBTTagCompound tag)
    {
        // Sets or clears the flag from the tag, replacing any earlier state for this component.
        setMesaPiece(component, tag.func_74767_n("MesaBackportMesa"));
    }

    public static int getMineshaftPlankMetadata(StructureComponent component)
    {
        // Needs both the mesa flag and hasDarkOak; otherwise the result is metadata 0.
        return isMesaPiece(component) && hasDarkOak() ? 5 : 0;
    }

    public static int getMineshaftFenceID(StructureComponent component)
    {
        return isMesaPiece(component) && hasDarkOak() ? 191 : Block.field_72031_aZ.field_71990_ca;
    }
}
