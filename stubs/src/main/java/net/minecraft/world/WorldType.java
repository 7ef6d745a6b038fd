// Stand-in for the host's WorldType.
package net.minecraft.world;

public class WorldType
{
    public static final WorldType DEFAULT = new WorldType();
}
