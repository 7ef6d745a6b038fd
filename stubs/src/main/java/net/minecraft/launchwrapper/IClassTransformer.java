// Stand-in for launchwrapper's IClassTransformer, the type the host hands each loaded class to.
package net.minecraft.launchwrapper;

public interface IClassTransformer
{
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
