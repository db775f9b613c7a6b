// Stand-in for the Spigot 1.8.8 server (stubs/): its console. Run in a server folder whose
// plugins/ holds plug-in jars; reads the lines that README.md lists until "stop".
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class Main {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        CraftServer server = new CraftServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader()));
            } catch (Exception e) {
                System.err.println("Could not load " + jar);
                e.printStackTrace();
            }
        }
        CraftServer.log("[Server] Ready: join NAME [X Y Z] | NAME /COMMAND [ARGS] | console /COMMAND [ARGS]"
                + " | click NAME SLOT left|right | close NAME | tick N | show NAME | stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Unlike the real server console, where every line is a server command, only a line whose
        // second word starts with a slash reaches a command here; the other lines drive the
        // players and the scheduler.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                handle(server, line.trim());
            } catch (RuntimeException e) {
                CraftServer.log("Could not do \"" + line.trim() + "\": " + e);
            }
        }
        CraftServer.log("[Server] Stopping");
    }

    private static void handle(CraftServer server, String line) {
        String[] words = line.split(" +");
        if (line.isEmpty()) return;
        if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? server.console : player(server, words[0]);
            server.dispatch(sender, line.substring(line.indexOf('/') + 1));
        } else if (words[0].equals("join")) {
            boolean placed = words.length >= 5;
            server.join(words[1], placed ? Double.parseDouble(words[2]) : 0, placed ? Double.parseDouble(words[3]) : 64,
                    placed ? Double.parseDouble(words[4]) : 0);
        } else if (words[0].equals("click") && words.length == 4 && words[3].matches("left|right")) {
            player(server, words[1]).click(Integer.parseInt(words[2]), words[3].equals("right"));
        } else if (words[0].equals("close")) {
            player(server, words[1]).closeInventory();
        } else if (words[0].equals("tick")) {
            server.tick(Integer.parseInt(words[1]));
        } else if (words[0].equals("show")) {
            player(server, words[1]).show();
        } else {
            CraftServer.log("Unknown line \"" + line + "\": join, NAME /COMMAND, console /COMMAND, click, close, tick, show or stop");
        }
    }

    private static CraftPlayer player(CraftServer server, String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }
}
