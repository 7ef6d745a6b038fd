// Stand-in for the host's block texture map: hands out an icon per name, and reports a texture
// of a mod's domain ("domain:name") that its jar does not hold. The host's own textures are taken
// as present.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Icon;

public class TextureMap implements IconRegister
{
    private final Map<String, Icon> icons = new HashMap<String, Icon>();

    @Override
    public Icon func_94245_a(final String name)
    {
        int colon = name.indexOf(':');

        if (colon >= 0)
        {
            String path = "assets/" + name.substring(0, colon) + "/textures/blocks/" + name.substring(colon + 1) + ".png";

            if (getClass().getClassLoader().getResource(path) == null)
            {
                System.out.println("Using missing texture, unable to load " + path);
            }
        }

        if (!icons.containsKey(name))
        {
            icons.put(name, new Icon()
            {
                @Override
                public String getIconName()
                {
                    return name;
                }
            });
        }

        return icons.get(name);
    }
}
