// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values, defaults;
    private boolean copyDefaults;

    public FileConfiguration(InputStream defaults, File file) throws IOException {
        this.defaults = load(defaults);
        try (InputStream in = file.exists() ? new FileInputStream(file) : null) { this.values = load(in); }
    }

    private static Map<String, Object> load(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    /**
     * This returns the configuration itself, where Bukkit returns a separate
     * FileConfigurationOptions object.
     */
    public FileConfiguration options() { return this; }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) { node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null; }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) { list.add(String.valueOf(item)); }
        }
        return list;
    }

    /** With copyDefaults on, the defaults missing from the file are written too. */
    public void save(File file) throws IOException {
        if (copyDefaults) { merge(values, defaults); }
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) { new Yaml(options).dump(values, out); }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object here = into.get(entry.getKey());
            if (here instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) here, (Map<String, Object>) entry.getValue());
            } else if (here == null) {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
