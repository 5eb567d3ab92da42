// Stand-in for NeoForge's ModConfigSpec: commented, checked values loaded from a TOML file through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Reads and rewrites the TOML file itself in load, setting any missing or refused value to its
 * default, whereas NeoForge's spec has no such method and its own loader fills the values.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Writes a missing or refused value back as its default, with its comment.
    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                if (!value.validator.test(config.get(value.path))) config.set(value.path, value.defaultValue);
                config.setComment(value.path, value.comment);
                value.value = config.get(value.path);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return define(new ConfigValue<>(), path, defaultValue, raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <V extends ConfigValue<?>> V define(V value, String path, Object defaultValue, Predicate<Object> validator) {
            value.path = new ArrayList<>(section);
            value.path.add(path);
            value.defaultValue = defaultValue;
            value.validator = validator;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        Object defaultValue, value;
        Predicate<Object> validator;
        String comment;

        @SuppressWarnings("unchecked")
        public T get() {
            // Returns null before load has run, whereas NeoForge's get throws when the config is
            // not loaded.
            return (T) value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
