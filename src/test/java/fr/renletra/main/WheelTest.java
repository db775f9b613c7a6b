/*
 * Plays the plug-in as players would through the stub server: loading, rdd, clicks on the menu,
 * and ticks that drive the spin. It reads back messages, sounds, cursors and open inventories. The
 * target is drawn at random and read from Commande's static field, so the assertions accept any
 * draw. A spin in progress is shared, which the concurrent test checks.
 */
package fr.renletra.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renletra.main.event.Listeners;
import fr.renletra.main.utils.ItemBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

/**
 * The start, /rdd, the menu, the spin and holding the player.
 */
class WheelTest extends PluginTest {

	private Inventory open(CraftPlayer player) {
		// Null when the player has nothing open, so a test can assert that no menu was shown.
		return player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
	}

	/**
	 * The wheel scrolls only its middle row of slots 9 to 17.
	 */
	private static List<ItemStack> row(Inventory wheel) {
		List<ItemStack> row = new ArrayList<>();
		for (int slot = 9; slot < 18; slot++) row.add(wheel.getItem(slot));
		return row;
	}

	@Test
	void startWritesTheConfigReadsEveryKeyAndRegistersTheCommandAndListeners() throws Exception {
		assertTrue(new File(root, "plugins/RoueDuDestin/config.yml").isFile());
		for (String value : Arrays.asList(Main.getTag(), Main.getRddmsg(), Main.getDestinymsg(), Main.getColordestiny(),
				Main.getColorplayer(), Main.getInvname(), Main.getRddinvname(), Main.getClicgauche(), Main.getClicdroit(),
				Main.getItemnamechangeplayer(), Main.getItemdescchangeplayer(), Main.getPositive(), Main.getNegative())) {
			// Every text value must have its & codes already turned into § codes.
			assertTrue(value.startsWith("§") && !value.contains("&"), value);
		}
		assertEquals(262, Main.getItemidchangeplayer());
		assertEquals(0, Main.getItemshortchangeplayer());
		assertEquals(160, Main.getItemdecoid());
		assertEquals(15, Main.getItemdecoshort());
		assertTrue(server.getCommand("rdd").getExecutor() instanceof Commande);
		assertTrue(server.getPluginManager().getListeners().get(0) instanceof Listeners);

		// System.out is captured around a second load in its own folder to read the start-up line;
		// finally restores the console even if loading throws.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			new CraftServer(new File(root, "again")).loadPlugin(getClass().getClassLoader());
		} finally {
			System.setOut(console);
		}
		assertTrue(printed.toString("UTF-8").contains("[RoueDuDestin] Plugin fait par ExampleDev"));
	}

	@Test
	void rddDrawsATargetTellsEveryoneTeleportsTheSenderAndOpensTheMenu() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		CraftPlayer bob = server.join("Bob", 100, 64, 100);
		server.dispatch(alice, "rdd");

		Player target = Commande.getplayertarget();
		assertTrue(target == alice || target == bob);
		// Whichever player is drawn, both receive exactly the one target message. The sender is
		// moved onto the target, which changes nothing if Alice drew herself.
		assertEquals(Arrays.asList(targetMessage(target.getName())), alice.messages);
		assertEquals(alice.messages, bob.messages);
		assertEquals(at(target), at(alice));

		Inventory menu = open(alice);
		assertEquals("§6§lRoue du Destin", menu.getTitle());
		assertEquals(27, menu.getSize());
		ItemStack head = menu.getItem(11);
		SkullMeta skull = (SkullMeta) head.getItemMeta();
		assertEquals(Material.SKULL_ITEM, head.getType());
		assertEquals(3, head.getDurability());
		assertEquals(target.getName(), skull.getOwner());
		assertEquals("§b" + target.getName(), skull.getDisplayName());
		assertEquals(Arrays.asList("§7Joueur ciblé par", "§7la roue du destin", " ", Main.getClicgauche(), Main.getClicdroit()),
				skull.getLore());
		ItemStack change = menu.getItem(15);
		assertEquals(Material.ARROW, change.getType());
		assertEquals(Main.getItemnamechangeplayer(), change.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Changer la cible", "§7de la roue du destin.", " ", Main.getItemdescchangeplayer()),
				change.getItemMeta().getLore());
		// Slots 0 to 8 and 18 to 26 hold panes with data 15; the middle row holds only the head at
		// 11 and the arrow at 15.
		for (int slot = 0; slot < 27; slot++) {
			boolean decoration = slot < 9 || slot >= 18;
			assertEquals(decoration, menu.getItem(slot) != null && menu.getItem(slot).getType() == Material.STAINED_GLASS_PANE
					&& menu.getItem(slot).getDurability() == 15, "slot " + slot);
		}
	}

	@Test
	void theItemBuilderTakesAnItemWithoutLoreAsHavingNoLines() {
		// An item built from a bare material has no lore. removeLore on it does nothing, and
		// addLore starts a new list.
		ItemBuilder builder = ItemBuilder.of(Material.ARROW);
		assertFalse(builder.hasLore("§7Changer la cible"));
		assertFalse(builder.hasLore(0));
		assertEquals(0, builder.numLore());
		builder.removeLore("§7Changer la cible").addLore("§7Changer la cible", " ");
		assertEquals(Arrays.asList("§7Changer la cible", " "), builder.build().getItemMeta().getLore());
	}

	@Test
	void rddWithArgumentsAnswersTheUsageFromTheConsoleDoesNothingAndAgainReopensTheMenu() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		// Returning false makes the command reply with its usage line; no menu opens.
		server.dispatch(alice, "rdd extra");
		assertEquals(Arrays.asList("/rdd (sans argument)"), alice.messages);
		assertNull(open(alice));

		// The console gets no draw, so Alice still has only her one message.
		server.dispatch(server.console, "rdd");
		assertEquals(1, alice.messages.size());

		server.dispatch(alice, "rdd");
		Inventory menu = open(alice);
		alice.closeInventory();
		server.dispatch(alice, "rdd");
		// The second rdd reopens the very same inventory object and sends one more target message,
		// which makes two.
		assertSame(menu, open(alice));
		assertEquals(2, alice.messages.size());
	}

	@Test
	void theChangeTargetItemDrawsANewTargetAndTellsEveryone() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		CraftPlayer bob = server.join("Bob", 100, 64, 100);
		server.dispatch(alice, "rdd");
		// The draw is random and may repeat the old target; the head's owner and Bob's second
		// message follow whichever is drawn.
		alice.click(15, false);

		String target = Commande.getplayertarget().getName();
		assertEquals(target, ((SkullMeta) open(alice).getItem(11).getItemMeta()).getOwner());
		assertEquals(2, bob.messages.size());
		assertEquals(targetMessage(target), bob.messages.get(1));
	}

	@Test
	void aRightClickOnTheHeadTeleportsTheSenderToTheTarget() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		server.join("Bob", 100, 64, 100);
		server.dispatch(alice, "rdd");
		alice.teleport(new Location(server.getWorld(), 50, 70, 50));
		alice.click(11, true);

		assertEquals(at(Commande.getplayertarget()), at(alice));
		// The menu stays open after the teleport.
		assertEquals(Main.getInvname(), open(alice).getTitle());
	}

	@Test
	void aLeftClickOnTheHeadSpinsTheWheelThenAppliesAndAnnouncesTheFate() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		CraftPlayer bob = server.join("Bob", 100, 64, 100);
		server.dispatch(alice, "rdd");
		String target = Commande.getplayertarget().getName();
		alice.click(11, false);

		Inventory wheel = open(alice);
		assertEquals(Main.getRddinvname(), wheel.getTitle());
		List<ItemStack> first = row(wheel);
		// Nine distinct items are in the row when the spin starts.
		assertEquals(9, new HashSet<>(first).size());
		server.tick(20);
		// After 20 ticks, the row has moved one step to the right: the item that was in slot i is
		// now in slot i+1.
		assertEquals(first.subList(0, 8), row(wheel).subList(1, 9));
		assertEquals(9, new HashSet<>(row(wheel)).size());
		// After 376 ticks there is no ORB_PICKUP yet; tick 377 ends the spin with it, after 78
		// NOTE_STICKS.
		server.tick(356);
		assertFalse(alice.sounds.contains(Sound.ORB_PICKUP));
		server.tick(1);
		assertEquals(78, Collections.frequency(alice.sounds, Sound.NOTE_STICKS));
		assertEquals(Sound.ORB_PICKUP, alice.sounds.get(alice.sounds.size() - 1));

		// The fate is the one whose wheel item stopped in the middle slot 13.
		String name = wheel.getItem(13).getItemMeta().getDisplayName();
		Destin fate = null;
		for (Destin d : Destin.values()) {
			if (name.equals(Main.getColordestiny() + d.getName())) fate = d;
		}
		assertNotNull(fate, name);
		assertEquals(fate.getMessage(), Destin.getDesc());
		String announce = bob.messages.get(bob.messages.size() - 1);
		assertTrue(announce.contains(Main.getTag() + " §b" + target + " " + Main.getDestinymsg() + " "), announce);
		// The stub renders hover text as [hover: state, newline, message].
		assertTrue(announce.contains(name + " [hover: "), announce);
		assertTrue(announce.endsWith(fate.getState() + "\n" + fate.getMessage() + "]"), announce);
		assertEquals(alice.messages, bob.messages);

		server.dispatch(alice, "rdd");
		assertEquals(targetMessage(Commande.getplayertarget().getName()), bob.messages.get(bob.messages.size() - 1));
		assertEquals(Main.getInvname(), open(alice).getTitle());
	}

	@Test
	void duringASpinAnotherPlayerStartsNoSecondSpinAndANewTargetDoesNotTakeTheFate() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		CraftPlayer bob = server.join("Bob", 100, 64, 100);
		server.dispatch(alice, "rdd");
		Player first = Commande.getplayertarget();
		alice.click(11, false);
		server.tick(30);

		// While Alice's spin runs, Bob's left-click on the head opens no second wheel, and his
		// menu stays up.
		server.dispatch(bob, "rdd");
		bob.click(11, false);
		assertEquals(Main.getInvname(), open(bob).getTitle());
		// Redraws until the target differs from the first one, with up to 100 random tries.
		for (int i = 0; i < 100 && Commande.getplayertarget() == first; i++) bob.click(15, false);
		assertTrue(Commande.getplayertarget() != first);

		server.tick(400);
		// Sounds go only to the spinning player, and the single announcement still names the first
		// target, not Bob's new one.
		assertTrue(bob.sounds.isEmpty());
		List<String> announces = new ArrayList<>();
		for (String message : bob.messages) {
			if (message.contains(Main.getDestinymsg())) announces.add(message);
		}
		assertEquals(1, announces.size());
		assertTrue(announces.get(0).contains(" §b" + first.getName() + " "), announces.get(0));
	}

	@Test
	void clicksAreCancelledForPlayersInTheListsOnlyAndTheSpinningWheelReopens() {
		CraftPlayer alice = server.join("Alice", 0, 64, 0);
		CraftPlayer bob = server.join("Bob", 100, 64, 100);
		server.dispatch(alice, "rdd");
		Inventory menu = open(alice);
		// Alice is in the command list, so her click is cancelled: the cursor stays empty and the
		// pane stays in place.
		alice.click(0, false);
		assertNull(alice.cursor);
		assertNotNull(menu.getItem(0));
		alice.closeInventory();
		assertFalse(Commande.listPlayerEventsCmd.contains(alice));

		// Bob opened the menu without rdd, so he is in no list; his click goes through and takes
		// the pane.
		bob.openInventory(menu);
		bob.click(0, false);
		assertEquals(Material.STAINED_GLASS_PANE, bob.cursor.getType());
		assertNull(menu.getItem(0));
		bob.closeInventory();

		server.dispatch(alice, "rdd");
		alice.click(11, false);
		Inventory wheel = open(alice);
		ItemStack middle = wheel.getItem(13);
		alice.click(13, false);
		assertNull(alice.cursor);
		assertSame(middle, wheel.getItem(13));
		alice.closeInventory();
		// Closing during a spin leaves nothing open until the next tick, which reopens the same
		// wheel.
		assertNull(open(alice));
		server.tick(1);
		assertSame(wheel, open(alice));

		// Once the spin has ended, closing removes Alice from the running list, and no reopen
		// follows.
		server.tick(400);
		alice.closeInventory();
		assertFalse(Listeners.listPlayerEventsRun.contains(alice));
		server.tick(1);
		assertNull(open(alice));
	}
}
