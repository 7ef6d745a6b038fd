/*
 * Generates mesa terrain one block column at a time, turning field_71981_t cells into layered
 * field_111039_cA bands, field_71939_E sand or other surfaces, and in bryce biomes raising extra
 * columns from noise. Block IDs go into the caller's byte array, while the matching metadata goes
 * into a per-chunk side buffer. A caller runs beginChunkMetadata, then generateMesaTerrain for
 * each column, then takeChunkMetadata, and may read or clear single entries in between. The
 * 64-entry band table and the bryce noise are built lazily from the world seed, and decoration
 * adds extra field_71941_G veins after the base decoration.
 */
package com.example.mesabackport.biome;

import com.example.mesabackport.world.MesaOctaveNoise;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.NoiseGeneratorPerlin;
import net.minecraft.world.gen.feature.WorldGenMinable;

public class BiomeGenMesaBackport extends BiomeGenBase {
    /**
     * When set, high surfaces become field_71979_v or field_71980_u, and field_76832_z is 5
     * instead of -999.
     */
    private boolean forested;
    /**
     * Maps y modulo 64 to a field_111039_cA metadata value, or -1 where no band exists and
     * field_111032_cD is used instead.
     */
    private int[] clayBands;
    private long worldSeed;
    private NoiseGeneratorPerlin clayBandsOffsetNoise;
    /**
     * Holds one metadata byte per cell of the chunk's block array, with -1 meaning none was
     * chosen; it is null outside a begin/take pair.
     */
    private byte[] pendingMetadata;
    private boolean bryce;
    private MesaOctaveNoise bryceNoise;
    private MesaOctaveNoise bryceHeightNoise;
    private WorldGenMinable mesaGoldGen = new WorldGenMinable(Block.field_71941_G.field_71990_ca, 8);

    public BiomeGenMesaBackport(int id) {
        this(id, false, false);
    }

    public BiomeGenMesaBackport(int id, boolean forested) {
        this(id, false, forested);
    }

    /**
     * Both shorter constructors end here; the two-argument form passes its flag as forested, not
     * bryce.
     */
    public BiomeGenMesaBackport(int id, boolean bryce, boolean forested) {
        super(id);
        this.bryce = bryce;
        this.forested = forested;
        func_76745_m();
        func_76732_a(2.0F, 0.0F);
        field_76762_K.clear();
        field_76760_I.field_76832_z = -999;
        field_76760_I.field_76804_C = 20;
        field_76760_I.field_76799_E = 3;
        field_76760_I.field_76800_F = 5;
        field_76760_I.field_76802_A = 0;

        if (forested) {
            field_76760_I.field_76832_z = 5;
        }
    }

    /**
     * The table is seeded from the world seed, so a given seed always yields the same one. The
     * Perlin generator draws from random before the bands do, so reordering any draw changes every
     * band. Later passes overwrite earlier ones, so white bands and their neighbors win over red,
     * brown and yellow.
     */
    private void generateClayBands(long seed) {
        this.clayBands = new int[64];
        Arrays.fill(this.clayBands, -1);
        Random random = new Random(seed);
        this.clayBandsOffsetNoise = new NoiseGeneratorPerlin(random);

        for (int i = 0; i < 64; i++) {
            // Both the body and the loop header advance i, so marks land 2 to 6 apart: from i = 0,
            // a draw of 2 marks index 3, then i becomes 4.
            i += random.nextInt(5) + 1;

            if (i < 64) {
                this.clayBands[i] = 1;
            }
        }

        int yellowBands = random.nextInt(4) + 2;

        for (int i = 0; i < yellowBands; i++) {
            int length = random.nextInt(3) + 1;
            int start = random.nextInt(64);

            // Bands are cut off at index 63 rather than wrapping, so a length-3 band starting at
            // 62 fills only 62 and 63.
            for (int j = 0; start + j < 64 && j < length; j++) {
                this.clayBands[start + j] = 4;
            }
        }

        int brownBands = random.nextInt(4) + 2;

        for (int i = 0; i < brownBands; i++) {
            int length = random.nextInt(3) + 2;
            int start = random.nextInt(64);

            for (int j = 0; start + j < 64 && j < length; j++) {
                this.clayBands[start + j] = 12;
            }
        }

        int redBands = random.nextInt(4) + 2;

        for (int i = 0; i < redBands; i++) {
            int length = random.nextInt(3) + 1;
            int start = random.nextInt(64);

            for (int j = 0; start + j < 64 && j < length; j++) {
                this.clayBands[start + j] = 14;
            }
        }

        int whiteBands = random.nextInt(3) + 3;
        int position = 0;

        for (int i = 0; i < whiteBands; i++) {
            // Each white band lies 4 to 19 past the previous one; any position past 63 is skipped,
            // so fewer than whiteBands may appear.
            position += random.nextInt(16) + 4;

            if (position < 64) {
                this.clayBands[position] = 0;

                if (position > 1 && random.nextBoolean()) {
                    this.clayBands[position - 1] = 8;
                }

                if (position < 63 && random.nextBoolean()) {
                    this.clayBands[position + 1] = 8;
                }
            }
        }
    }

    /**
     * Shifts y by round(noise * 2) before indexing modulo 64; the added 64 keeps small negative
     * results in range, e.g. y = 0 with offset -2 gives (0 - 2 + 64) % 64 = 62.
     */
    private int getClayBand(int x, int y, int z) {
        double[] noise = new double[1];
        this.clayBandsOffsetNoise.func_76308_a(noise, x / 512.0, 0.0, x / 512.0, 1, 1, 1, 1.0, 1.0, 1.0, 1.0);
        int offset = (int)Math.round(noise[0] * 2.0);
        return this.clayBands[(y + offset + 64) % 64];
    }

    /**
     * pendingMetadata must already exist from beginChunkMetadata, because the loop writes to it
     * without a check. The low four bits of worldX and worldZ pick the column, and random is drawn
     * on every y, so the order of calls changes the output.
     */
    public void generateMesaTerrain(World world, Random random, byte[] blocks, int worldX, int worldZ, double stoneNoise) {
        // The band table and the bryce noise are rebuilt whenever the world seed differs, so one
        // biome instance can serve several worlds in turn.
        if (this.clayBands == null || this.worldSeed != world.func_72905_C()) {
            this.generateClayBands(world.func_72905_C());
            this.worldSeed = world.func_72905_C();
            this.bryceNoise = null;
        }

        // Both generators come from one Random seeded with the world seed, so bryce columns are
        // the same for the same seed.
        if (this.bryceNoise == null || this.bryceHeightNoise == null) {
            Random bryceRandom = new Random(world.func_72905_C());
            this.bryceNoise = new MesaOctaveNoise(bryceRandom, 4);
            this.bryceHeightNoise = new MesaOctaveNoise(bryceRandom, 1);
        }

        int localX = worldX & 15;
        int localZ = worldZ & 15;

        int seaLevel = 63;
        // Example: stoneNoise = 3 gives 1 + 3 plus at most 0.25, truncated to thickness 4, and
        // cos(pi) = -1 makes usePlainClay false; stoneNoise = 0 gives thickness 3 and usePlainClay
        // true.
        int thickness = (int)(stoneNoise / 3.0 + 3.0 + random.nextDouble() * 0.25);
        boolean usePlainClay = Math.cos(stoneNoise / 3.0 * Math.PI) > 0.0;
        int remainingDepth = -1;
        boolean redSandSurface = false;
        double bryceHeight = 0.0;

        if (this.bryce) {
            // Swaps the low four bits between the axes within the chunk: worldX = 35, worldZ = 18
            // gives bryceX = 32 + 2 = 34 and bryceZ = 16 + 3 = 19.
            int bryceX = (worldX & -16) + (worldZ & 15);
            int bryceZ = (worldZ & -16) + (worldX & 15);
            double baseNoise = Math.min(Math.abs(stoneNoise), this.bryceNoise.noise(bryceX * 0.25, bryceZ * 0.25));

            if (baseNoise > 0.0) {
                double scale = 0.001953125;
                double heightNoise = Math.abs(this.bryceHeightNoise.noise(bryceX * scale, bryceZ * scale));
                // Example: baseNoise 4 gives 40, and heightNoise 0.25 gives a cap of ceil(12.5) +
                // 14 = 27, so the column is filled below 27 + 64 = 91.
                bryceHeight = baseNoise * baseNoise * 2.5;
                double cap = Math.ceil(heightNoise * 50.0) + 14.0;

                if (bryceHeight > cap) {
                    bryceHeight = cap;
                }

                bryceHeight += 64.0;
            }
        }

        // The walk is top-down so that remainingDepth counts down from the first solid cell; when
        // bryce is off, bryceHeight stays 0 and the fill never runs.
        for (int y = 127; y >= 0; y--) {
            // Each column holds 128 cells, matching the 16 * 16 * 128 = 32768-entry buffer from
            // beginChunkMetadata.
            int index = (localX * 16 + localZ) * 128 + y;

            if ((blocks[index] & 255) == 0 && y < (int)bryceHeight) {
                blocks[index] = (byte)Block.field_71981_t.field_71990_ca;
            }

            // The lowest cells become field_71986_z: y = 0 always does because nextInt(5) is at
            // least 0, and cells up to y = 4 sometimes do.
            if (y <= random.nextInt(5)) {
                blocks[index] = (byte)Block.field_71986_z.field_71990_ca;
                this.pendingMetadata[index] = 0;
            }
            else {
                int blockId = blocks[index] & 255;

                if (blockId == 0) {
                    // Air resets the counter so that the next field_71981_t cell below starts a
                    // new surface; cells with any other ID neither reset nor use up depth.
                    remainingDepth = -1;
                }
                else if (blockId == Block.field_71981_t.field_71990_ca) {
                    if (remainingDepth == -1) {
                        redSandSurface = false;
                        // Depth grows with height above sea level: thickness 4 at y = 80 gives 4 +
                        // 17 = 21 cells to recolor below.
                        remainingDepth = thickness + Math.max(0, y - seaLevel);

                        // Branch order matters: cells below y = 62 are handled first, then
                        // forested high ground, then the red-sand shore up to seaLevel + 3 +
                        // thickness, then banded surfaces from 64 to 127.
                        if (y < seaLevel - 1) {
                            if (thickness <= 0) {
                                blocks[index] = (byte)Block.field_71981_t.field_71990_ca;
                                this.pendingMetadata[index] = 0;
                            }
                            else {
                                blocks[index] = (byte)Block.field_111039_cA.field_71990_ca;
                                this.pendingMetadata[index] = 1;
                            }
                        }
                        else if (this.forested && y > 86 + thickness * 2) {
                            if (usePlainClay) {
                                blocks[index] = (byte)Block.field_71979_v.field_71990_ca;
                                this.pendingMetadata[index] = 1;
                            }
                            else {
                                blocks[index] = (byte)Block.field_71980_u.field_71990_ca;
                                this.pendingMetadata[index] = 0;
                            }
                        }
                        else if (y <= seaLevel + 3 + thickness) {
                            blocks[index] = (byte)Block.field_71939_E.field_71990_ca;
                            this.pendingMetadata[index] = 1;
                            redSandSurface = true;
                        }
                        else if (y >= 64 && y <= 127) {
                            int surfaceBand = this.getClayBand(worldX, y, worldZ);

                            // On the surface cell usePlainClay forces field_111032_cD even where a
                            // band exists; the cells below use the band regardless.
                            if (!usePlainClay && surfaceBand != -1) {
                                blocks[index] = (byte)Block.field_111039_cA.field_71990_ca;
                                this.pendingMetadata[index] = (byte)surfaceBand;
                            }
                            else {
                                blocks[index] = (byte)Block.field_111032_cD.field_71990_ca;
                                this.pendingMetadata[index] = 0;
                            }
                        }
                        else {
                            blocks[index] = (byte)Block.field_111039_cA.field_71990_ca;
                            this.pendingMetadata[index] = 1;
                        }
                    }
                    else if (remainingDepth > 0) {
                        remainingDepth--;

                        // Under a red-sand surface, each recolored cell gets metadata 1 instead of
                        // a band.
                        if (redSandSurface) {
                            blocks[index] = (byte)Block.field_111039_cA.field_71990_ca;
                            this.pendingMetadata[index] = 1;
                        }
                        else {
                            int band = this.getClayBand(worldX, y, worldZ);

                            if (band == -1) {
                                blocks[index] = (byte)Block.field_111032_cD.field_71990_ca;
                                this.pendingMetadata[index] = 0;
                            }
                            else {
                                blocks[index] = (byte)Block.field_111039_cA.field_71990_ca;
                                this.pendingMetadata[index] = (byte)band;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before each chunk's generateMesaTerrain calls; each entry starts at -1, so cells
     * the generator never writes read as unset.
     */
    public void beginChunkMetadata() {
        this.pendingMetadata = new byte[32768];
        Arrays.fill(this.pendingMetadata, (byte)-1);
    }

    /**
     * Hands the buffer over and drops this reference, so a second call returns null and the next
     * chunk needs beginChunkMetadata again.
     */
    public byte[] takeChunkMetadata() {
        byte[] result = this.pendingMetadata;
        this.pendingMetadata = null;
        return result;
    }

    /**
     * Returns -1 for an unset entry, a missing buffer or an out-of-range index alike.
     */
    public int getPendingMetadata(int index) {
        if (this.pendingMetadata == null || index < 0 || index >= this.pendingMetadata.length) {
            return -1;
        }

        return this.pendingMetadata[index];
    }

    public void clearPendingMetadata(int index) {
        if (this.pendingMetadata == null || index < 0 || index >= this.pendingMetadata.length) {
            return;
        }

        this.pendingMetadata[index] = -1;
    }

    /**
     * Returns a fixed value regardless of position, as does the next method.
     */
    public int func_76737_k() {
        return 9470285;
    }

    public int func_76726_l() {
        return 10387789;
    }

    @Override
    public void func_76728_a(World world, Random random, int chunkX, int chunkZ) {
        super.func_76728_a(world, random, chunkX, chunkZ);

        for (int i = 0; i < 20; i++) {
            int x = chunkX + random.nextInt(16);
            int y = 32 + random.nextInt(48);
            int z = chunkZ + random.nextInt(16);
            this.mesaGoldGen.func_76484_a(world, random, x, y, z);
        }
    }
}
