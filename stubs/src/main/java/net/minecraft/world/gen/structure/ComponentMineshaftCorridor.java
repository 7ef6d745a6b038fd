// Stand-in for the host's mineshaft corridor: a 3 x 3 tunnel with a fence-post and plank support
// every five blocks, continued at its far end.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ComponentMineshaftCorridor extends StructureComponent
{
    public ComponentMineshaftCorridor()
    {
    }

    public ComponentMineshaftCorridor(int componentType, StructureBoundingBox box, int direction)
    {
        super(componentType, box, direction);
    }

    @Override
    public void func_74861_a(StructureComponent parent, List components, Random random)
    {
        StructureBoundingBox box = boundingBox;
        int x = direction == 1 ? box.field_78897_a - 1 : direction == 3 ? box.field_78893_d + 1 : box.field_78897_a + 1;
        int z = direction == 0 ? box.field_78892_f + 1 : direction == 2 ? box.field_78896_c - 1 : box.field_78896_c + 1;
        StructureMineshaftPieces.getNextComponent(this, components, random, x, box.field_78895_b, z, direction, componentType);
    }

    @Override
    public boolean func_74875_a(World world, Random random, StructureBoundingBox limit)
    {
        StructureBoundingBox box = boundingBox;
        int length = direction == 0 || direction == 2 ? box.field_78892_f - box.field_78896_c + 1 : box.field_78893_d - box.field_78897_a + 1;
        fillWithBlocks(world, limit, 0, 0, 0, 2, 2, length - 1, 0, 0);

        // No rails, cobwebs, chests or spawner are placed here, unlike the host corridor.
        for (int along = 2; along < length; along += 5)
        {
            placeBlockAtCurrentPosition(world, Block.field_72031_aZ.field_71990_ca, 0, 0, 0, along, limit);
            placeBlockAtCurrentPosition(world, Block.field_72031_aZ.field_71990_ca, 0, 0, 1, along, limit);
            placeBlockAtCurrentPosition(world, Block.field_72031_aZ.field_71990_ca, 0, 2, 0, along, limit);
            placeBlockAtCurrentPosition(world, Block.field_72031_aZ.field_71990_ca, 0, 2, 1, along, limit);
            fillWithBlocks(world, limit, 0, 2, along, 2, 2, along, Block.field_71988_x.field_71990_ca, 0);
        }

        return true;
    }

    /**
     * The host class saves its rail, spider, spawner and section-count fields here; this stub
     * saves nothing.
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
