package fr.renletra.main;

import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder and loads the plug-in from the class path, as a
 * server loads its jar.
 */
abstract class PluginTest {

	@TempDir
	File root;
	CraftServer server;

	@BeforeEach
	void start() throws Exception {
		server = new CraftServer(root);
		server.loadPlugin(getClass().getClassLoader());
	}

	static String at(Entity entity) {
		return entity.getLocation().toString();
	}

	/**
	 * What every player gets when a target is drawn.
	 */
	static String targetMessage(String name) {
		return Main.getTag() + " " + Main.getRddmsg() + " " + Main.getColorplayer() + name;
	}
}
