// Stand-in for the Item Frame Plus mod, loaded beside Mesa Backport by the launcher's --itemframeplus.
package com.example.itemframeplus;

import cpw.mods.fml.common.Mod;

@Mod(modid = "itemframeplus", name = "Item Frame Plus")
public class ItemFramePlus
{
}
