// Stand-in for the host's StructureComponent: one piece of a structure, with its box, the pieces
// it adds beside itself, the blocks it places and its saved form.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class StructureComponent
{
    protected StructureBoundingBox boundingBox;
    /** How many pieces lie between this one and the start's first. */
    protected int componentType;
    /** The direction the piece faces: 0 +z, 1 -x, 2 -z, 3 +x. */
    protected int direction;

    protected StructureComponent()
    {
    }

    protected StructureComponent(int componentType, StructureBoundingBox box, int direction)
    {
        this.componentType = componentType;
        this.boundingBox = box;
        this.direction = direction;
    }

    public StructureBoundingBox func_74874_b()
    {
        return boundingBox;
    }

    /** Adds the pieces that lead off this one to components. */
    public void func_74861_a(StructureComponent parent, List components, Random random)
    {
    }

    /** Places the piece's blocks that lie inside limit. */
    public abstract boolean func_74875_a(World world, Random random, StructureBoundingBox limit);

    protected abstract void func_143012_a(NBTTagCompound tag);

    protected abstract void func_143011_b(NBTTagCompound tag);

    public NBTTagCompound writeToNBT()
    {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("id", getClass().getName());
        tag.setIntArray("BB", boundingBox.toIntArray());
        tag.setInteger("GD", componentType);
        tag.setInteger("O", direction);
        func_143012_a(tag);
        return tag;
    }

    public static StructureComponent readFromNBT(NBTTagCompound tag) throws ReflectiveOperationException
    {
        StructureComponent component = (StructureComponent)Class.forName(tag.getString("id")).getDeclaredConstructor().newInstance();
        component.boundingBox = new StructureBoundingBox(tag.getIntArray("BB"));
        component.componentType = tag.getInteger("GD");
        component.direction = tag.getInteger("O");
        component.func_143011_b(tag);
        return component;
    }

    /** The first piece whose box meets box, or null. */
    public static StructureComponent findIntersecting(List components, StructureBoundingBox box)
    {
        for (Object component : components)
        {
            if (((StructureComponent)component).boundingBox.intersectsWith(box))
            {
                return (StructureComponent)component;
            }
        }

        return null;
    }

    /** Sets a block given across, up and along the piece's direction from its box's corner, if inside limit. */
    protected void placeBlockAtCurrentPosition(World world, int blockID, int metadata, int across, int up, int along, StructureBoundingBox limit)
    {
        StructureBoundingBox box = boundingBox;
        int x = direction == 0 || direction == 2 ? box.field_78897_a + across : direction == 3 ? box.field_78897_a + along : box.field_78893_d - along;
        int z = direction == 1 || direction == 3 ? box.field_78896_c + across : direction == 0 ? box.field_78896_c + along : box.field_78892_f - along;
        int y = box.field_78895_b + up;

        if (limit.isVecInside(x, y, z))
        {
            world.func_72832_d(x, y, z, blockID, metadata, 2);
        }
    }

    protected void fillWithBlocks(World world, StructureBoundingBox limit, int minAcross, int minUp, int minAlong, int maxAcross, int maxUp, int maxAlong, int blockID, int metadata)
    {
        for (int across = minAcross; across <= maxAcross; across++)
        {
            for (int up = minUp; up <= maxUp; up++)
            {
                for (int along = minAlong; along <= maxAlong; along++)
                {
                    placeBlockAtCurrentPosition(world, blockID, metadata, across, up, along, limit);
                }
            }
        }
    }
}
