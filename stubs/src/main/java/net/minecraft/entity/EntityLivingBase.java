// Stand-in for the host's EntityLivingBase.
package net.minecraft.entity;

public class EntityLivingBase
{
}
