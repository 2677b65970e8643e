// Stand-in for Bukkit's FileConfiguration: a YAML file (read with SnakeYAML) over defaults,
// read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object values;
    private final Object defaults;
    private final Options options = new Options();

    public FileConfiguration(File file, URL defaults) {
        try {
            this.values = file.exists() ? load(new FileInputStream(file)) : null;
            this.defaults = defaults == null ? null : load(defaults.openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object load(InputStream in) throws IOException {
        try (InputStream yaml = in) {
            return new Yaml().load(yaml);
        }
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            // Keys are looked up as strings, so a key that YAML reads as a number or boolean is
            // not found here, while Bukkit turns every key into a string.
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public Options options() {
        return options;
    }

    /** The config's options. copyDefaults matters only when a config is saved, which the stand-in never does. */
    public static class Options {
        public Options copyDefaults(boolean value) {
            return this;
        }
    }
}
