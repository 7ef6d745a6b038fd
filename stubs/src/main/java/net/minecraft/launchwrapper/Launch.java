// Stand-in for launchwrapper's Launch, with the coremod part of FML: it builds the class loader
// from the class path and the mod jar, reads the jar's manifest, creates its loading plugin,
// registers the plugin's transformers and starts the game through that class loader.
// Usage: --mod JAR [--itemframeplus] [--seed N] [--area CHUNKS]
package net.minecraft.launchwrapper;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public class Launch
{
    public static Map<String, Object> blackboard;
    public static LaunchClassLoader classLoader;

    public static void main(String[] args) throws Exception
    {
        int modIndex = Arrays.asList(args).indexOf("--mod");

        if (modIndex < 0 || modIndex + 1 >= args.length)
        {
            throw new IllegalArgumentException("Usage: --mod JAR [--itemframeplus] [--seed N] [--area CHUNKS]");
        }

        File modJar = new File(args[modIndex + 1]);
        List<URL> sources = new ArrayList<URL>();

        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
        {
            sources.add(new File(entry).toURI().toURL());
        }

        sources.add(modJar.toURI().toURL());
        classLoader = new LaunchClassLoader(sources.toArray(new URL[0]), Launch.class.getClassLoader());
        blackboard = new HashMap<String, Object>();
        blackboard.put("fml.deobfuscatedEnvironment", Boolean.FALSE);

        Attributes manifest;

        try (JarFile jar = new JarFile(modJar))
        {
            manifest = jar.getManifest().getMainAttributes();
        }

        String pluginName = manifest.getValue("FMLCorePlugin");

        if (pluginName != null)
        {
            IFMLLoadingPlugin plugin = (IFMLLoadingPlugin)classLoader.loadClass(pluginName).getDeclaredConstructor().newInstance();

            if (plugin.getModContainerClass() != null || plugin.getSetupClass() != null)
            {
                throw new UnsupportedOperationException("This host stand-in runs no mod container or setup class");
            }

            Map<String, Object> data = new HashMap<String, Object>();
            data.put("runtimeDeobfuscationEnabled", Boolean.TRUE);
            data.put("coremodLocation", modJar);
            plugin.injectData(data);

            for (String transformer : plugin.getASMTransformerClass())
            {
                classLoader.registerTransformer(transformer);
            }
        }

        // A coremod jar is searched for @Mod classes only when its manifest says it holds one.
        boolean holdsMod = pluginName == null || Boolean.parseBoolean(manifest.getValue("FMLCorePluginContainsFMLMod"));
        blackboard.put("modJars", holdsMod ? Collections.singletonList(modJar) : Collections.<File>emptyList());
        Class.forName("net.minecraft.client.Minecraft", true, classLoader)
                .getMethod("main", String[].class).invoke(null, (Object)args);
    }
}
