/*
 * Checks that a mineshaft in the seed-5 Mesa chunk switches its wood once block ids 162 and 191
 * both exist, while one started at chunk 0, 40 of the same world keeps metadata-0 planks and
 * fences.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.gen.structure.StructureMineshaftStart;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class DarkOakMineshaftTest
{
    @Test
    public void withBlocks162And191MesaPiecesUseDarkOak()
    {
        // Creating the two blocks here is what makes 191 and plank metadata 5 appear in place of
        // the plain ones.
        new Block(162, Material.wood);
        new Block(191, Material.wood);
        assertEquals("[191:0, 5:5]", MineshaftTest.build(new StructureMineshaftStart(MineshaftTest.mesaWorld, new Random(1L), 0, 0)).keySet().toString());
        assertEquals("[5:0, 85:0]", MineshaftTest.build(new StructureMineshaftStart(MineshaftTest.mesaWorld, new Random(1L), 0, 40)).keySet().toString());
    }
}
