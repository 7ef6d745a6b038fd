// Stand-in for the Item Frame Plus mod's map-colour registry: keeps every colour it is given.
package com.example.itemframeplus.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapColorHooks
{
    /** "blockID:metadata" to map colour index, in the order given. */
    public static final Map<String, Integer> colors = new LinkedHashMap<String, Integer>();

    public static void registerBlockMapColor(int blockID, int metadata, int color)
    {
        colors.put(blockID + ":" + metadata, color);
    }
}
