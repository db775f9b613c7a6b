// Stand-in for the Spigot 1.8.8 server (stubs/): loads plug-ins, holds the players, the world,
// the listeners, the scheduler and the commands, and prints every effect on the world.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
    private final File root;
    private final CraftWorld world = new CraftWorld();
    private final List<CraftPlayer> players = new ArrayList<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            log("console <- " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /**
     * A server whose plug-ins keep their data under root/plugins/.
     */
    public CraftServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    public static void log(String line) {
        System.out.println(line.replace("\n", "\\n"));
    }

    /**
     * Loads a plug-in as Bukkit does: reads plugin.yml through the loader (a plug-in jar's, or
     * the class path's in tests), creates its main class, gives it plugins/NAME/ as data folder
     * and the commands that plugin.yml declares, then calls onEnable.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("No plugin.yml found");
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Map<String, PluginCommand> declared = new HashMap<>();
        Object section = description.get("commands");
        if (section instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) section).entrySet()) {
                Object usage = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("usage") : null;
                String label = entry.getKey().toString().toLowerCase();
                // Only usage is read from a command's section; aliases are ignored, and a label
                // that another plug-in already declared is overwritten by the later plug-in.
                declared.put(label, new PluginCommand(label, usage == null ? "/" + label : usage.toString()));
            }
        }
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + name), loader, declared);
        log("[Server] Enabling " + name + " v" + description.get("version"));
        // Bukkit first calls onLoad on each plug-in and enables them only after all are loaded;
        // here each plug-in is enabled at once, and onLoad is never called.
        plugin.onEnable();
        return plugin;
    }

    public CraftPlayer join(String name, double x, double y, double z) {
        CraftPlayer player = new CraftPlayer(this, name, new Location(world, x, y, z));
        players.add(player);
        log(name + " joined the game at " + player.getLocation());
        return player;
    }

    public CraftPlayer getPlayer(String name) {
        for (CraftPlayer player : players) {
            // Only an exact name, ignoring case, is found here; Bukkit's getPlayer also accepts
            // the start of a name.
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public Collection<CraftPlayer> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    /**
     * A command typed by a player or the console, without its slash.
     */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    public CraftWorld getWorld() {
        return world;
    }

    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    public CraftScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getCommand(String label) {
        // The label is looked up as given, so a label with capitals or an alias gives null here,
        // where Bukkit lowercases it and accepts aliases.
        return commands.get(label);
    }
}
