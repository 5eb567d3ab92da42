// Stand-in for Minecraft's BuiltInRegistries: the item registry, where the host registers items under their ids.
package net.minecraft.core.registries;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    public static class Registry<T> {
        private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

        public T register(ResourceLocation id, T value) {
            keys.put(value, id);
            return value;
        }

        public ResourceLocation getKey(T value) {
            return keys.get(value);
        }
    }
}
