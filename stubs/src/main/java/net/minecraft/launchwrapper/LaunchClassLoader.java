// Stand-in for launchwrapper's LaunchClassLoader: loads the game's and the mods' classes itself,
// passing each class's bytes through the registered transformers. Classes under an excluded prefix
// (the JDK, ASM, launchwrapper, FML's relauncher) come from the parent, one copy each.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader
{
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final List<String> exclusions = new ArrayList<String>(Arrays.asList(
            "java.", "javax.", "sun.", "jdk.", "org.objectweb.asm.", "net.minecraft.launchwrapper.", "cpw.mods.fml.relauncher."));

    public LaunchClassLoader(URL[] sources, ClassLoader parent)
    {
        super(sources, parent);
    }

    public void addClassLoaderExclusion(String prefix)
    {
        exclusions.add(prefix);
    }

    public void registerTransformer(String className) throws ReflectiveOperationException
    {
        transformers.add((IClassTransformer)loadClass(className).getDeclaredConstructor().newInstance());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        for (String prefix : exclusions)
        {
            if (name.startsWith(prefix))
            {
                return super.loadClass(name, resolve);
            }
        }

        synchronized (getClassLoadingLock(name))
        {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : findClass(name);
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException
    {
        URL resource = findResource(name.replace('.', '/') + ".class");

        if (resource == null)
        {
            return super.loadClass(name, false);
        }

        byte[] bytes;

        try (InputStream in = resource.openStream())
        {
            bytes = readAll(in);
        }
        catch (IOException e)
        {
            throw new ClassNotFoundException(name, e);
        }

        for (IClassTransformer transformer : transformers)
        {
            // Both name arguments get the same name here, whereas launchwrapper's loader passes
            // the name mapped by its rename transformer, when one is registered, as the second.
            bytes = transformer.transform(name, name, bytes);
        }

        return defineClass(name, bytes, 0, bytes.length);
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        byte[] buffer = new byte[in.available() + 4096];
        int length = 0;

        for (int read; (read = in.read(buffer, length, buffer.length - length)) != -1;)
        {
            length += read;

            if (length == buffer.length)
            {
                buffer = Arrays.copyOf(buffer, length * 2);
            }
        }

        return Arrays.copyOf(buffer, length);
    }
}
