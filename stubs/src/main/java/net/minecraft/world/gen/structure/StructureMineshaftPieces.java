// Stand-in for the host's StructureMineshaftPieces: picks the piece that leads off another.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

public class StructureMineshaftPieces
{
    /**
     * Adds a corridor or a crossing at x, y, z facing the direction, unless the structure is too
     * deep or wide already or the place is taken, and lets it add its own pieces.
     */
    static StructureComponent getNextComponent(StructureComponent parent, List components, Random random, int x, int y, int z, int direction, int componentType)
    {
        StructureBoundingBox parentBox = parent.func_74874_b();

        if (componentType > 8 || Math.abs(x - parentBox.field_78897_a) > 80 || Math.abs(z - parentBox.field_78896_c) > 80)
        {
            return null;
        }

        StructureComponent piece = getRandomComponent(components, random, x, y, z, direction, componentType + 1);

        if (piece != null)
        {
            components.add(piece);
            piece.func_74861_a(parent, components, random);
        }

        return piece;
    }

    private static StructureComponent getRandomComponent(List components, Random random, int x, int y, int z, int direction, int componentType)
    {
        boolean crossing = random.nextInt(100) >= 70;
        StructureBoundingBox box = crossing
                ? StructureBoundingBox.oriented(x, y, z, -2, 5, 3, 5, direction)
                : StructureBoundingBox.oriented(x, y, z, -1, 3, 3, (random.nextInt(3) + 2) * 5, direction);

        if (StructureComponent.findIntersecting(components, box) != null)
        {
            return null;
        }

        return crossing ? new ComponentMineshaftCross(componentType, box, direction) : new ComponentMineshaftCorridor(componentType, box, direction);
    }
}
