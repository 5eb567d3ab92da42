// Stand-in for Minecraft's GameRules: boolean rules, on until the host turns them off.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key RULE_DAYLIGHT = new Key("doDaylightCycle");
    private final Map<Key, Boolean> rules = new HashMap<>();

    public boolean getBoolean(Key key) {
        return rules.getOrDefault(key, true);
    }

    public void set(Key key, boolean value) {
        rules.put(key, value);
    }

    public record Key(String id) {
    }
}
