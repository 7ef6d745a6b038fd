// Stand-in for the host's Icon: a registered texture.
package net.minecraft.util;

public interface Icon
{
    String getIconName();
}
