// Stand-in for Forge's class, not the real one.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    /** The id the value is registered under, or null. */
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    /** The value registered under the id, or null. */
    public V getValue(ResourceLocation id) {
        return values.get(id);
    }

    /** Host side: registers the value under the id. */
    public void register(ResourceLocation id, V value) {
        values.put(id, value);
        keys.put(value, id);
    }
}
