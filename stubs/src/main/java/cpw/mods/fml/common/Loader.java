// Stand-in for FML's Loader: finds the @Mod classes of the mod jars the launcher names, creates
// them and calls their @Mod.EventHandler methods with an FMLInitializationEvent.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.launchwrapper.Launch;

public class Loader
{
    private static final Set<String> loadedMods = new HashSet<String>();

    public static boolean isModLoaded(String modid)
    {
        return loadedMods.contains(modid);
    }

    /** Loads the mods in the launcher's mod jars, then the given extra mod classes. */
    @SuppressWarnings("unchecked")
    public static void loadMods(List<Class<?>> extraMods) throws Exception
    {
        List<Class<?>> modClasses = new ArrayList<Class<?>>();

        for (File file : (List<File>)Launch.blackboard.get("modJars"))
        {
            try (JarFile jar = new JarFile(file))
            {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();)
                {
                    String name = entries.nextElement().getName();

                    if (name.endsWith(".class"))
                    {
                        // Each class in every jar is loaded here to look for @Mod; FML instead
                        // reads the annotations from the class bytes with ASM.
                        Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader());

                        if (type.isAnnotationPresent(Mod.class))
                        {
                            modClasses.add(type);
                        }
                    }
                }
            }
        }

        modClasses.addAll(extraMods);
        List<Object> mods = new ArrayList<Object>();

        for (Class<?> type : modClasses)
        {
            loadedMods.add(type.getAnnotation(Mod.class).modid());
            mods.add(type.getDeclaredConstructor().newInstance());
        }

        // Only an FMLInitializationEvent is sent here; FML also sends pre-initialization and
        // post-initialization events to each mod, before and after this one.
        FMLInitializationEvent event = new FMLInitializationEvent();

        for (Object mod : mods)
        {
            for (Method method : mod.getClass().getMethods())
            {
                if (method.isAnnotationPresent(Mod.EventHandler.class)
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0] == FMLInitializationEvent.class)
                {
                    method.invoke(mod, event);
                }
            }
        }
    }
}
