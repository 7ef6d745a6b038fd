// Stand-in for the host's mineshaft crossing: a 5 x 3 x 5 hollow held up by four plank pillars,
// with a corridor off each side.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ComponentMineshaftCross extends StructureComponent
{
    public ComponentMineshaftCross()
    {
    }

    public ComponentMineshaftCross(int componentType, StructureBoundingBox box, int direction)
    {
        super(componentType, box, direction);
    }

    @Override
    public void func_74861_a(StructureComponent parent, List components, Random random)
    {
        StructureBoundingBox box = boundingBox;
        int y = box.field_78895_b;

        for (int side = 0; side < 4; side++)
        {
            // No corridor back the way the crossing was entered.
            if (side != (direction + 2) % 4)
            {
                int x = side == 1 ? box.field_78897_a - 1 : side == 3 ? box.field_78893_d + 1 : box.field_78897_a + 2;
                int z = side == 0 ? box.field_78892_f + 1 : side == 2 ? box.field_78896_c - 1 : box.field_78896_c + 2;
                StructureMineshaftPieces.getNextComponent(this, components, random, x, y, z, side, componentType);
            }
        }
    }

    @Override
    public boolean func_74875_a(World world, Random random, StructureBoundingBox limit)
    {
        fillWithBlocks(world, limit, 0, 0, 0, 4, 2, 4, 0, 0);
        fillWithBlocks(world, limit, 1, 0, 1, 1, 2, 1, Block.field_71988_x.field_71990_ca, 0);
        fillWithBlocks(world, limit, 3, 0, 1, 3, 2, 1, Block.field_71988_x.field_71990_ca, 0);
        fillWithBlocks(world, limit, 1, 0, 3, 1, 2, 3, Block.field_71988_x.field_71990_ca, 0);
        fillWithBlocks(world, limit, 3, 0, 3, 3, 2, 3, Block.field_71988_x.field_71990_ca, 0);
        return true;
    }

    /**
     * The host class saves its entry direction and two-floor flag here; this stub writes nothing
     * and never builds a second floor.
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
