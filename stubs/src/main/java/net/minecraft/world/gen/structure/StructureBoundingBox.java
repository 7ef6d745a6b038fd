// Stand-in for the host's StructureBoundingBox: inclusive block bounds.
package net.minecraft.world.gen.structure;

public class StructureBoundingBox
{
    public int field_78897_a;
    public int field_78895_b;
    public int field_78896_c;
    public int field_78893_d;
    public int field_78894_e;
    public int field_78892_f;

    public StructureBoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        this.field_78897_a = minX;
        this.field_78895_b = minY;
        this.field_78896_c = minZ;
        this.field_78893_d = maxX;
        this.field_78894_e = maxY;
        this.field_78892_f = maxZ;
    }

    public StructureBoundingBox(int[] bounds)
    {
        // An array shorter than six entries throws here; the host class first checks for exactly
        // six and otherwise leaves the box at zero.
        this(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
    }

    /**
     * A box of the given size whose origin is x, y, z, turned to face the direction (0 +z, 1 -x,
     * 2 -z, 3 +x): across runs along x for 0 and 2, along z for 1 and 3.
     */
    public static StructureBoundingBox oriented(int x, int y, int z, int offsetAcross, int sizeAcross, int sizeUp, int sizeAlong, int direction)
    {
        int minY = y;
        int maxY = y + sizeUp - 1;

        switch (direction)
        {
            case 0:
                return new StructureBoundingBox(x + offsetAcross, minY, z, x + offsetAcross + sizeAcross - 1, maxY, z + sizeAlong - 1);
            case 2:
                return new StructureBoundingBox(x + offsetAcross, minY, z - sizeAlong + 1, x + offsetAcross + sizeAcross - 1, maxY, z);
            case 1:
                return new StructureBoundingBox(x - sizeAlong + 1, minY, z + offsetAcross, x, maxY, z + offsetAcross + sizeAcross - 1);
            default:
                return new StructureBoundingBox(x, minY, z + offsetAcross, x + sizeAlong - 1, maxY, z + offsetAcross + sizeAcross - 1);
        }
    }

    public int[] toIntArray()
    {
        return new int[] {field_78897_a, field_78895_b, field_78896_c, field_78893_d, field_78894_e, field_78892_f};
    }

    /** The height in blocks. */
    public int func_78882_c()
    {
        return field_78894_e - field_78895_b + 1;
    }

    public void func_78886_a(int dx, int dy, int dz)
    {
        field_78897_a += dx;
        field_78895_b += dy;
        field_78896_c += dz;
        field_78893_d += dx;
        field_78894_e += dy;
        field_78892_f += dz;
    }

    public void expandTo(StructureBoundingBox box)
    {
        field_78897_a = Math.min(field_78897_a, box.field_78897_a);
        field_78895_b = Math.min(field_78895_b, box.field_78895_b);
        field_78896_c = Math.min(field_78896_c, box.field_78896_c);
        field_78893_d = Math.max(field_78893_d, box.field_78893_d);
        field_78894_e = Math.max(field_78894_e, box.field_78894_e);
        field_78892_f = Math.max(field_78892_f, box.field_78892_f);
    }

    public boolean intersectsWith(StructureBoundingBox box)
    {
        return field_78893_d >= box.field_78897_a && field_78897_a <= box.field_78893_d
                && field_78892_f >= box.field_78896_c && field_78896_c <= box.field_78892_f
                && field_78894_e >= box.field_78895_b && field_78895_b <= box.field_78894_e;
    }

    public boolean isVecInside(int x, int y, int z)
    {
        return x >= field_78897_a && x <= field_78893_d && z >= field_78896_c && z <= field_78892_f && y >= field_78895_b && y <= field_78894_e;
    }
}
