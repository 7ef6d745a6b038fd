/*
 * Builds mineshaft starts in two fixed-seed worlds and checks the Mesa mark that
 * MesaMineshaftHooks.isMesaPiece reports on each piece. Every piece is marked in the Mesa chunk
 * and none in the taiga chunk. The mark survives an NBT round trip. Pieces over plateau biomes are
 * lifted, with the start's box rebuilt to fit. The build helper places a start's blocks and counts
 * the wood it used; DarkOakMineshaftTest reuses it with block 191 present.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.mesabackport.core.MesaMineshaftHooks;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureMineshaftStart;
import net.minecraft.world.gen.structure.StructureStart;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class MineshaftTest
{
    /** Seed 5 has Mesa in chunk 0, 0 and Mesa Plateau F in chunk 1, 0; seed 1 has taiga in chunk 0, 0. */
    static final World mesaWorld = new World(5L);
    private static final World taigaWorld = new World(1L);

    /**
     * Counts the pieces the hook marks, giving 0 for an unmarked or empty start.
     */
    static int marked(StructureStart start)
    {
        int marked = 0;

        for (Object piece : start.func_75073_b())
        {
            marked += MesaMineshaftHooks.isMesaPiece((StructureComponent)piece) ? 1 : 0;
        }

        return marked;
    }

    /** Has every piece place its blocks, then counts the planks and fences in the start's box by id:metadata. */
    static Map<String, Integer> build(StructureStart start)
    {
        StructureBoundingBox box = start.func_75071_a();
        // Always generates into mesaWorld, whatever world made the start. The clip box is a copy
        // of the whole start box, so every piece places all its blocks, and seed 2 keeps the block
        // choices repeatable.
        start.generateStructure(mesaWorld, new Random(2L), new StructureBoundingBox(box.toIntArray()));
        Map<String, Integer> counts = new TreeMap<String, Integer>();

        // Walks each axis from its minimum to its maximum inclusive, pairing a with d for x, b
        // with e for y, and c with f for z.
        for (int x = box.field_78897_a; x <= box.field_78893_d; x++)
        {
            for (int y = box.field_78895_b; y <= box.field_78894_e; y++)
            {
                for (int z = box.field_78896_c; z <= box.field_78892_f; z++)
                {
                    int id = mesaWorld.func_72798_a(x, y, z);

                    if (id == 5 || id == 85 || id == 191)
                    {
                        String block = id + ":" + mesaWorld.func_72805_g(x, y, z);
                        // The TreeMap keeps keys sorted, so keySet prints in a stable order such
                        // as "[5:0, 85:0]".
                        counts.put(block, counts.containsKey(block) ? counts.get(block) + 1 : 1);
                    }
                }
            }
        }

        return counts;
    }

    @Test
    public void aMineshaftStartedInMesaMarksEveryPiece()
    {
        StructureMineshaftStart mesa = new StructureMineshaftStart(mesaWorld, new Random(1L), 0, 0);
        StructureMineshaftStart taiga = new StructureMineshaftStart(taigaWorld, new Random(1L), 0, 0);
        // More than three pieces means the start branched, so "every piece marked" is not met by a
        // trivial start.
        assertTrue(mesa.func_75073_b().size() > 3);
        assertEquals(mesa.func_75073_b().size(), marked(mesa));
        assertTrue(taiga.func_75073_b().size() > 3);
        assertEquals(0, marked(taiga));
    }

    @Test
    public void theMarkSurvivesSavingAndLoading() throws Exception
    {
        // Both starts are written out; the Mesa tag's Child1 must carry the MesaBackportMesa flag.
        NBTTagCompound mesaTag = new StructureMineshaftStart(mesaWorld, new Random(1L), 0, 0).writeToNBT();
        NBTTagCompound taigaTag = new StructureMineshaftStart(taigaWorld, new Random(1L), 0, 0).writeToNBT();
        assertTrue(mesaTag.getCompoundTag("Child1").func_74767_n("MesaBackportMesa"));
        // Blank starts rebuilt only from the tags, so any mark they show came through NBT.
        StructureMineshaftStart mesa = new StructureMineshaftStart();
        StructureMineshaftStart taiga = new StructureMineshaftStart();
        mesa.readFromNBT(mesaTag);
        taiga.readFromNBT(taigaTag);
        // The corridors and crossings save the mark; the room, which places no planks or fences, does not.
        assertEquals(mesaTag.getInteger("Children") - 1, marked(mesa));
        assertEquals(0, marked(taiga));
    }

    @Test
    public void piecesOverAPlateauAreRaisedAndTheBoxRebuilt()
    {
        // Chunk 1, 0 of the seed-5 world is Mesa Plateau F, so some pieces fall over a plateau.
        StructureMineshaftStart start = new StructureMineshaftStart(mesaWorld, new Random(1L), 1, 0);
        StructureBoundingBox whole = null;
        int raised = 0;

        for (Object piece : start.func_75073_b())
        {
            StructureBoundingBox box = ((StructureComponent)piece).func_74874_b();
            // Reads the biome at the integer centre of the piece's box; ids 38 and 39 count as
            // plateau.
            int biome = mesaWorld.func_72807_a((box.field_78897_a + box.field_78893_d) / 2, (box.field_78896_c + box.field_78892_f) / 2).field_76756_M;
            // The height placement leaves every top at 52 or below; the raise lifts a piece by 16 or more.
            assertEquals(biome == 38 || biome == 39, box.field_78894_e > 52);
            raised += box.field_78894_e > 52 ? 1 : 0;

            // Unites all piece boxes, starting from a copy of the first so that piece's own box is
            // not enlarged.
            if (whole == null)
            {
                whole = new StructureBoundingBox(box.toIntArray());
            }
            else
            {
                whole.expandTo(box);
            }
        }

        assertTrue(raised > 0);
        // The start's box must equal that union, so the start recomputed its box after pieces were
        // raised.
        assertArrayEquals(whole.toIntArray(), start.func_75071_a().toIntArray());
    }

    @Test
    public void withoutDarkOakMesaPiecesUsePlainPlanksAndFences()
    {
        // No block 191 is created in this test, so Mesa pieces keep metadata-0 planks and fences.
        Map<String, Integer> blocks = build(new StructureMineshaftStart(mesaWorld, new Random(1L), 0, 0));
        assertEquals("[5:0, 85:0]", blocks.keySet().toString());
    }
}
