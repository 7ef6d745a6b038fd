// Stand-in for the host's mineshaft room: the first piece, a hollow with a corridor off each side.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ComponentMineshaftRoom extends StructureComponent
{
    public ComponentMineshaftRoom()
    {
    }

    public ComponentMineshaftRoom(int componentType, Random random, int x, int z)
    {
        super(componentType, new StructureBoundingBox(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6)), 0);
    }

    @Override
    public void func_74861_a(StructureComponent parent, List components, Random random)
    {
        StructureBoundingBox box = boundingBox;
        int centerX = (box.field_78897_a + box.field_78893_d) / 2;
        int centerZ = (box.field_78896_c + box.field_78892_f) / 2;
        // One corridor leaves each side's middle; the host room tries several exits at random
        // spacing along each side.
        StructureMineshaftPieces.getNextComponent(this, components, random, centerX, box.field_78895_b, box.field_78892_f + 1, 0, componentType);
        StructureMineshaftPieces.getNextComponent(this, components, random, box.field_78897_a - 1, box.field_78895_b, centerZ, 1, componentType);
        StructureMineshaftPieces.getNextComponent(this, components, random, centerX, box.field_78895_b, box.field_78896_c - 1, 2, componentType);
        StructureMineshaftPieces.getNextComponent(this, components, random, box.field_78893_d + 1, box.field_78895_b, centerZ, 3, componentType);
    }

    @Override
    public boolean func_74875_a(World world, Random random, StructureBoundingBox limit)
    {
        fillWithBlocks(world, limit, 0, 0, 0, boundingBox.field_78893_d - boundingBox.field_78897_a, boundingBox.func_78882_c() - 1,
                boundingBox.field_78892_f - boundingBox.field_78896_c, 0, 0);
        return true;
    }

    /**
     * The host class saves its exit boxes here; this stub writes nothing.
     */
    @Override
    protected void func_143012_a(NBTTagCompound tag)
    {
    }

    @Override
    protected void func_143011_b(NBTTagCompound tag)
    {
    }
}
