package com.example.mesabackport.core;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

/**
 * The coremod entry point that FML finds through the FMLCorePlugin attribute of the jar's
 * manifest. It hands MesaBackportTransformer to the class loader; the @Mod class in the same jar
 * does the rest.
 */
public class MesaBackportLoadingPlugin implements IFMLLoadingPlugin
{
    @Override
    public String[] getASMTransformerClass()
    {
        return new String[] {MesaBackportTransformer.class.getName()};
    }

    @Override
    public String getModContainerClass()
    {
        return null;
    }

    @Override
    public String getSetupClass()
    {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data)
    {
    }
}
