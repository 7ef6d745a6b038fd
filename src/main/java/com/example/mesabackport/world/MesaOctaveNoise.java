package com.example.mesabackport.world;

import java.util.Random;

/**
 * Combines multiple MesaSimplexNoise octaves for layered noise generation.
 * 
 * Each octave is a separate SimplexNoise instance. The output is the sum of
 * all octaves, with each successive octave sampled at half the frequency
 * and contributing twice the amplitude of the previous one.
 */
public class MesaOctaveNoise {

    private final MesaSimplexNoise[] generators;

    /**
     * Creates a MesaOctaveNoise with the specified number of octaves.
     *
     * @param rand The random instance for noise generation
     * @param octaves The number of noise octaves to layer
     */
    public MesaOctaveNoise(Random rand, int octaves) {
        this.generators = new MesaSimplexNoise[octaves];
        // With zero octaves the loop never runs, and noise() always returns 0.
        for (int i = 0; i < octaves; i++) {
            this.generators[i] = new MesaSimplexNoise(rand);
        }
    }

    /**
     * Generates combined noise value from all octaves for an XZ location.
     *
     * @param x X coordinate
     * @param z Z coordinate
     * @return Sum of all octave noise values
     */
    public double noise(double x, double z) {
        double sum = 0.0D;
        double frequency = 1.0D;  // halved for each successive octave

        for (int i = 0; i < this.generators.length; i++) {
            // Dividing by frequency raises the weight: octave 0 counts once, octave 1 is sampled
            // at half frequency and counts twice, octave 2 four times.
            sum += this.generators[i].noise(x * frequency, z * frequency) / frequency;
            frequency /= 2.0D;
        }

        // Three octaves weight the parts 1 + 2 + 4 = 7, so the range widens with each octave
        // added.
        return sum;
    }
}
