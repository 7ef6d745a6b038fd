/*
 * Runs the launcher directly with seed 5 and area 4, catching all its output. It checks that each
 * listed patch message was printed and that the three mineshaft wood patches each report a
 * positive count. No line may contain WARNING or Exception. Chunk 1, 0 must report biome 38 with
 * blocks 159:12 and 172:0.
 */
package com.example.mesabackport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

public class StartTest
{
    @Test
    public void theStartCommandPatchesEveryHostClassAndGeneratesMesa() throws Exception
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The buffer autoflushes, and stderr is pointed at the same stream, so warnings and stack
        // traces land in the log being checked.
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);

        try
        {
            Launch.main(new String[] {"--mod", System.getProperty("mod.jar"), "--seed", "5", "--area", "4"});
        }
        finally
        {
            // Restoring in finally keeps a failed launch from leaving later tests writing into the
            // buffer.
            System.setOut(out);
            System.setErr(err);
        }

        String log = printed.toString();
        // Echoes the caught output to the real stdout so it stays visible in the test report.
        out.print(log);
        String[] lines = {"Prevented grass spreading onto Coarse Dirt", "Added Coarse Dirt metadata behavior to BlockDirt",
                "Preserved sand metadata during instant falling", "Added red-sand metadata behavior to BlockSand",
                "Added Coarse Dirt hoe behavior", "Added Red Sand and Coarse Dirt item names", "Added red sand inventory icon",
                "Sand item now preserves metadata", "Added Mesa edge + mutation layers before GenLayerHills",
                "Added Mesa plateau biomes to GenLayerBiome pool", "Added Mesa plateau -> Mesa hill conversion",
                "Added Mesa metadata initialization", "Added Mesa column generation hook", "Added Mesa metadata application",
                "Added Mesa cave carveability", "Added cave Sand -> Sandstone conversion", "Added Mesa mineshaft type initialization",
                "Added Mesa mineshaft height behavior", "Added Mesa mineshaft type propagation",
                "Added Mesa mineshaft crossing NBT write", "Added Mesa mineshaft crossing NBT read",
                "Registered Mesa biome ID 37", "Removed wildcard sandstone recipe", "Added normal-sand-only sandstone recipe"};

        for (String line : lines)
        {
            // Each message must follow the prefix and end with a newline, so a longer message that
            // merely starts with it does not pass.
            assertTrue(line, log.contains("[Mesa Backport] " + line + "\n"));
        }

        Matcher counts = Pattern.compile("(Crossing Mesa plank|Corridor Mesa plank|Corridor Mesa fence) uses patched: (\\d+)").matcher(log);

        for (int i = 0; i < 3; i++)
        {
            // Each of the first three matches must exist and report a count above 0.
            assertTrue(counts.find());
            assertTrue(counts.group(), Integer.parseInt(counts.group(2)) > 0);
        }

        assertFalse(log.contains("WARNING"));
        assertFalse(log.contains("Exception"));
        assertTrue(log.contains("Mesa Backport] MesaBackportTransformer loaded"));
        // Needs the biome list to be exactly [38], and 159:12 to appear before 172:0 in the block
        // map.
        assertTrue(Pattern.compile("chunk 1,0 biomes \\[38\\] blocks \\{.*159:12=.*172:0=").matcher(log).find());
    }
}
