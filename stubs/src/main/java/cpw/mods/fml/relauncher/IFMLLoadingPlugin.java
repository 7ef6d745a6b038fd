// Stand-in for FML's IFMLLoadingPlugin: the methods the launcher calls on a coremod's loading plugin.
package cpw.mods.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin
{
    /** Class names of the transformers to register with the class loader. */
    String[] getASMTransformerClass();

    /** A mod container class name, or null for none. */
    String getModContainerClass();

    /** A setup class name, or null for none. */
    String getSetupClass();

    /** Receives the launch data, among it "runtimeDeobfuscationEnabled". */
    void injectData(Map<String, Object> data);
}
