// Stand-in for the host's StructureMineshaftStart: a room, the corridors and crossings that grow
// from it, all moved below ground.
package net.minecraft.world.gen.structure;

import java.util.Random;

import net.minecraft.world.World;

public class StructureMineshaftStart extends StructureStart
{
    /** For loading a saved start. */
    public StructureMineshaftStart()
    {
    }

    public StructureMineshaftStart(World world, Random random, int chunkX, int chunkZ)
    {
        ComponentMineshaftRoom room = new ComponentMineshaftRoom(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(room);
        room.func_74861_a(room, this.components, random);
        this.updateBoundingBox();
        this.func_75067_a(world, random, 10);
    }
}
