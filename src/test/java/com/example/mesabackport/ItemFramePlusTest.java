/*
 * Launches with the extra --itemframeplus option so that mod counts as loaded. It then checks the
 * colour map by id:metadata: sand metadata 0 and 1 get their entries, and every red sandstone
 * block, including slab metadata 8, gets the same value as red sand.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.itemframeplus.core.MapColorHooks;

import cpw.mods.fml.common.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
@HostRunner.Options("--itemframeplus")
public class ItemFramePlusTest
{
    @Test
    public void registersTheMapColorsWhenItemFramePlusIsLoaded()
    {
        assertTrue(Loader.isModLoaded("itemframeplus"));
        assertEquals("{12:0=2, 12:1=15, 179:0=15, 179:1=15, 179:2=15, 180:0=15, 181:0=15, 182:0=15, 182:8=15}", MapColorHooks.colors.toString());
    }
}
