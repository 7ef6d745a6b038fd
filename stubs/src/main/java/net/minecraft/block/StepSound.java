// Stand-in for the host's StepSound: a block's sound name, volume and pitch.
package net.minecraft.block;

public class StepSound
{
    private final String name;
    private final float volume;
    private final float pitch;

    public StepSound(String name, float volume, float pitch)
    {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String func_72675_d()
    {
        return "step." + name;
    }

    public float func_72677_b()
    {
        return volume;
    }

    public float func_72678_c()
    {
        return pitch;
    }
}
