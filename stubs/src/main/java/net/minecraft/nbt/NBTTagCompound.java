// Stand-in for the host's NBTTagCompound: named values, as saved structures hold them.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound
{
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void func_74757_a(String key, boolean value)
    {
        values.put(key, value);
    }

    /** False when the key is absent. */
    public boolean func_74767_n(String key)
    {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void setInteger(String key, int value)
    {
        values.put(key, value);
    }

    public int getInteger(String key)
    {
        Object value = values.get(key);
        return value == null ? 0 : (Integer)value;
    }

    public void setString(String key, String value)
    {
        values.put(key, value);
    }

    /**
     * A missing key gives null here, not the host's empty string.
     */
    public String getString(String key)
    {
        return (String)values.get(key);
    }

    public void setIntArray(String key, int[] value)
    {
        values.put(key, value.clone());
    }

    /**
     * A missing key throws here instead of giving the host's empty array.
     */
    public int[] getIntArray(String key)
    {
        return ((int[])values.get(key)).clone();
    }

    public void setCompoundTag(String key, NBTTagCompound value)
    {
        values.put(key, value);
    }

    public NBTTagCompound getCompoundTag(String key)
    {
        return (NBTTagCompound)values.get(key);
    }
}
