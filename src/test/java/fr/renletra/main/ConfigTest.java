/*
 * Copies the bundled config.yml into the server folder with seven values changed, starts a server
 * there and has one player run rdd. It then checks that the chat tag, menu title, change-target
 * item, decoration panes and negative-fate text all follow the edited file rather than the
 * defaults.
 */
package fr.renletra.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.renletra.main.event.ListItems;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The configuration, in a JVM of its own as after a restart: the server starts with an edited
 * config.yml in the plug-in's folder, and its '&' codes show as '§'.
 */
class ConfigTest {

	@TempDir
	File root;

	@Test
	void anEditedConfigChangesWhatThePluginShows() throws Exception {
		String config;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			// The \\A delimiter makes the whole resource a single token, so next() returns the
			// entire file.
			config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		// Each replace must match the default text exactly; one that misses changes nothing, and
		// only the assertions below reveal it. For example, id-item 160 becoming 35 and byte-item
		// 15 becoming 14 is what turns slots 0 and 26 into wool with data 14.
		config = config.replace("'&6[&eRoue du Destin&6]'", "'&2[Roue]'").replace("'&6&lRoue du Destin'", "'&1Menu'")
				.replace("'&cChanger de cible'", "'&4Autre cible'").replace("byte-item: 0", "byte-item: 2")
				.replace("id-item: 160", "id-item: 35").replace("byte-item: 15", "byte-item: 14")
				.replace("'&cDestin négatif'", "'&4Mauvais'");
		// The file must be in place before loadPlugin, which reads the configuration while the
		// plug-in starts.
		File file = new File(root, "plugins/RoueDuDestin/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));

		CraftServer server = new CraftServer(root);
		server.loadPlugin(getClass().getClassLoader());
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		server.dispatch(alice, "rdd");

		assertEquals("§2[Roue] §7La roue du destin a choisi sa cible : §bAlice", alice.messages.get(0));
		Inventory menu = alice.getOpenInventory().getTopInventory();
		assertEquals("§1Menu", menu.getTitle());
		assertEquals("§4Autre cible", menu.getItem(15).getItemMeta().getDisplayName());
		assertEquals(2, menu.getItem(15).getDurability());
		assertEquals(Material.WOOL, menu.getItem(0).getType());
		assertEquals(14, menu.getItem(26).getDurability());
		assertEquals("§4Mauvais", Destin.ADIEU.getState());
		assertEquals("§4Mauvais", ListItems.ITEMS[ListItems.ITEMS.length - 1].getItemMeta().getLore().get(0));
	}
}
