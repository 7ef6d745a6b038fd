package com.example.mesabackport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.launchwrapper.Launch;

import org.junit.runners.BlockJUnit4ClassRunner;

/**
 * Starts the built mod jar on the host stand-in the way the README's start command does, then
 * runs the test class inside the launcher's class loader, so the test sees the patched host
 * classes and the mod's state after init.
 */
public class HostRunner extends BlockJUnit4ClassRunner
{
    /** Extra launcher options for a test class. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Options
    {
        String[] value();
    }

    public HostRunner(Class<?> testClass) throws Exception
    {
        super(launch(testClass));
    }

    private static Class<?> launch(Class<?> testClass) throws Exception
    {
        List<String> args = new ArrayList<String>(Arrays.asList("--mod", System.getProperty("mod.jar")));
        Options options = testClass.getAnnotation(Options.class);

        if (options != null)
        {
            args.addAll(Arrays.asList(options.value()));
        }

        Launch.main(args.toArray(new String[0]));
        Launch.classLoader.addClassLoaderExclusion("org.junit.");
        Launch.classLoader.addClassLoaderExclusion("junit.");
        Launch.classLoader.addClassLoaderExclusion("org.hamcrest.");
        return Class.forName(testClass.getName(), true, Launch.classLoader);
    }
}
