// Stand-in for the host's StructureStart: the pieces of one structure and the box around them.
package net.minecraft.world.gen.structure;

import java.util.LinkedList;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class StructureStart
{
    protected LinkedList components = new LinkedList();
    protected StructureBoundingBox boundingBox;

    public StructureBoundingBox func_75071_a()
    {
        return boundingBox;
    }

    public LinkedList func_75073_b()
    {
        return components;
    }

    protected void updateBoundingBox()
    {
        boundingBox = null;

        for (Object component : components)
        {
            StructureBoundingBox box = ((StructureComponent)component).func_74874_b();

            if (boundingBox == null)
            {
                boundingBox = new StructureBoundingBox(box.toIntArray());
            }
            else
            {
                boundingBox.expandTo(box);
            }
        }
    }

    /** Moves the whole structure down so its top lies at a random height below 63 - offset. */
    protected void func_75067_a(World world, Random random, int offset)
    {
        int limit = 63 - offset;
        int top = boundingBox.func_78882_c() + 1;

        if (top < limit)
        {
            top += random.nextInt(limit - top);
        }

        int shift = top - boundingBox.field_78894_e;
        boundingBox.func_78886_a(0, shift, 0);

        for (Object component : components)
        {
            ((StructureComponent)component).func_74874_b().func_78886_a(0, shift, 0);
        }
    }

    /** Has every piece that meets limit place its blocks inside it. */
    public void generateStructure(World world, Random random, StructureBoundingBox limit)
    {
        for (Object component : components)
        {
            // The host class also removes a piece from the list when its placing returns false;
            // here every piece is kept.
            if (((StructureComponent)component).func_74874_b().intersectsWith(limit))
            {
                ((StructureComponent)component).func_74875_a(world, random, limit);
            }
        }
    }

    public NBTTagCompound writeToNBT()
    {
        NBTTagCompound tag = new NBTTagCompound();
        // The host class also saves the structure id and chunk coordinates, with the children in
        // one tag list.
        tag.setIntArray("BB", boundingBox.toIntArray());
        tag.setInteger("Children", components.size());

        for (int i = 0; i < components.size(); i++)
        {
            tag.setCompoundTag("Child" + i, ((StructureComponent)components.get(i)).writeToNBT());
        }

        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) throws ReflectiveOperationException
    {
        boundingBox = new StructureBoundingBox(tag.getIntArray("BB"));
        components.clear();

        for (int i = 0; i < tag.getInteger("Children"); i++)
        {
            components.add(StructureComponent.readFromNBT(tag.getCompoundTag("Child" + i)));
        }
    }
}
