// Stand-in for the host's block materials.
package net.minecraft.block.material;

/**
 * These materials carry no properties, unlike the host's.
 */
public class Material
{
    public static final Material field_76246_e = new Material();
    public static final Material ground = new Material();
    public static final Material wood = new Material();
    public static final Material sand = new Material();
}
