// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private ClassLoader classLoader;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /**
     * Called by the stand-in's CraftServer before onEnable, as Bukkit's plug-in loader does.
     */
    public final void init(File dataFolder, ClassLoader classLoader, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    /**
     * Copies the jar's config.yml to the data folder, unless one is there already.
     */
    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
            if (in == null) throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            dataFolder.mkdirs();
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Could not save config.yml to " + configFile(), e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile());
            try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
                if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(in));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    /**
     * Null when plugin.yml declares no such command.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
