// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> root) {
        super(root);
    }

    /**
     * An empty configuration when the file is missing, as in Bukkit.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new YamlConfiguration(Collections.emptyMap());
        try (InputStream in = new FileInputStream(file)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            // Read errors throw here, unlike Bukkit, which logs them and returns the configuration
            // empty.
            throw new IllegalArgumentException("Cannot read " + file, e);
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream stream) {
        Object root = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap());
    }
}
