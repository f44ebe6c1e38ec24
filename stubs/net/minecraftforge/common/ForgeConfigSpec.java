// Stand-in for Forge (host): a config's keys with their defaults and ranges, read from a TOML file
// through night-config; the file is written with defaults where a key is missing, and a value outside
// its range is replaced by its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class ForgeConfigSpec {
    private final List<DoubleValue> values;

    private ForgeConfigSpec(List<DoubleValue> values) {
        this.values = values;
    }

    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Config.setInsertionOrderPreserved(true);
        try (FileConfig config = FileConfig.of(file, TomlFormat.instance())) {
            config.load();
            boolean corrected = false;
            for (DoubleValue value : this.values) {
                Object read = config.get(value.path);
                if (read instanceof Number number && number.doubleValue() >= value.min && number.doubleValue() <= value.max) {
                    value.value = number.doubleValue();
                } else {
                    value.value = value.defaultValue;
                    config.set(value.path, value.defaultValue);
                    corrected = true;
                }
            }
            if (corrected) {
                config.save();
            }
        }
    }

    public static final class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();

        public Builder push(String name) {
            this.section.add(name);
            return this;
        }

        public Builder pop() {
            this.section.remove(this.section.size() - 1);
            return this;
        }

        /**
         * Uses the key as one path element, as push does with its name, while Forge splits both at
         * dots into nested sections.
         */
        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            List<String> path = new ArrayList<>(this.section);
            path.add(key);
            DoubleValue value = new DoubleValue(path, defaultValue, min, max);
            this.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(this.values));
        }
    }

    public static final class DoubleValue {
        private final List<String> path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private Double value;

        private DoubleValue(List<String> path, double defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** The loaded value; a config is read before its values. */
        public Double get() {
            if (this.value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", this.path));
            }
            return this.value;
        }
    }
}
