// Stand-in for NeoForge's ModContainer: a loaded mod, keeping its config specs until the host loads them.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public void loadConfig(ModConfig.Type type, Path dir) {
        configs.get(type).load(dir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
