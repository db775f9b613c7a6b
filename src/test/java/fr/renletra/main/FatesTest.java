/*
 * Drives each fate without spinning the wheel: the listener's chosen item is set to that fate's
 * wheel item and the end-of-spin step runs on the current target. Each test then reads back what
 * changed in the stub server's player fields, world entity list and block map. A fresh server
 * comes from PluginTest before each test, and Alice is its only player at first.
 */
package fr.renletra.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renletra.main.event.ListItems;
import fr.renletra.main.event.Listeners;
import fr.renletra.main.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Rabbit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each fate applied to the target as the wheel does, by its wheel item; then the rules that the
 * fates rest on.
 */
class FatesTest extends PluginTest {

	private CraftPlayer alice;
	private CraftWorld world;

	@BeforeEach
	void target() {
		// With Alice as the only player, rdd has to draw her, so every fate below lands on her;
		// closing the menu leaves her free again.
		alice = server.join("Alice", 10.5, 64, 10.5);
		world = server.getWorld();
		server.dispatch(alice, "rdd");
		alice.closeInventory();
	}

	/**
	 * Matches on the destiny colour followed by the fate's name; get() throws when no wheel item
	 * matches, so a fate without an item fails right here.
	 */
	private static ItemStack wheelItem(Destin fate) {
		return Arrays.stream(ListItems.ITEMS)
				.filter(item -> item.getItemMeta().getDisplayName().equals(Main.getColordestiny() + fate.getName())).findFirst().get();
	}

	/**
	 * Mirrors the end of a spin: timeUp reads the fate from destinyitem, so that field must be set
	 * first.
	 */
	private static void apply(Destin fate) {
		Listeners.destinyitem = wheelItem(fate);
		Destin.timeUp(Commande.getplayertarget());
	}

	/**
	 * isSimilar ignores the amount and is false for empty slots, so stacks split over several
	 * slots are summed. For example, 40 and 24 count as 64.
	 */
	private static int count(Inventory inventory, ItemStack item) {
		int count = 0;
		for (ItemStack slot : inventory) {
			if (item.isSimilar(slot)) count += slot.getAmount();
		}
		return count;
	}

	private List<CraftEntity> spawned(String type) {
		List<CraftEntity> spawned = new ArrayList<>();
		for (CraftEntity entity : world.entities) {
			if (entity.type.equals(type)) spawned.add(entity);
		}
		return spawned;
	}

	@Test
	void itemFatesGiveTheirItemsOrDropThemAtTheTargetsFeet() {
		// Treats the first twenty fates in declaration order as the ones that hand out items; the
		// inventory is cleared each time so every count starts from zero.
		for (Destin fate : Arrays.copyOfRange(Destin.values(), 0, 20)) {
			alice.getInventory().clear();
			apply(fate);
			for (ItemStack item : fate.getItems()) assertEquals(item.getAmount(), count(alice.getInventory(), item), fate.name());
		}
		alice.getInventory().clear();
		apply(Destin.MINERAI);
		assertEquals(new ItemStack(Material.IRON_INGOT, 64), alice.getInventory().getItem(0));
		alice.getInventory().clear();
		apply(Destin.RECUL_DE_LA);
		ItemStack stick = alice.getInventory().getItem(0);
		assertEquals(Material.STICK, stick.getType());
		assertEquals(10, stick.getItemMeta().getEnchantLevel(Enchantment.KNOCKBACK));
		assertNull(alice.getInventory().getItem(1));
		// The inventory is not cleared here, so with the stick in slot 0 the bow must go to slot
		// 1.
		apply(Destin.MAITRE_ARCHER);
		ItemStack bow = alice.getInventory().getItem(1);
		assertEquals(5, bow.getItemMeta().getEnchantLevel(Enchantment.ARROW_DAMAGE));
		assertEquals(1, bow.getItemMeta().getEnchantLevel(Enchantment.ARROW_FIRE));

		// With all 36 main slots full of dirt, the apples cannot fit, so they are dropped as the
		// most recent entity at Alice's own location.
		for (int slot = 0; slot < 36; slot++) alice.getInventory().setItem(slot, new ItemStack(Material.DIRT, 64));
		apply(Destin.VEINARD);
		CraftEntity.CraftItem drop = (CraftEntity.CraftItem) world.entities.get(world.entities.size() - 1);
		assertEquals(new ItemStack(Material.GOLDEN_APPLE, 64), drop.stack);
		assertEquals(at(alice), at(drop));
	}

	@Test
	void teleportFatesSendTheTargetToTheCentreUpOrToAPlayer() {
		CraftPlayer bob = server.join("Bob", 100, 64, 100);
		apply(Destin.BIENVENUE_CENTRE);
		assertEquals("world 0.0 200.0 0.0", at(alice));
		assertTrue(alice.effects.containsKey(PotionEffectType.DAMAGE_RESISTANCE));
		apply(Destin.VIRVOLTAGE);
		assertEquals("world 0.0 350.0 0.0", at(alice));
		apply(Destin.TEAM_SURVIVOR);
		// Either result passes: Alice either joins Bob or stays where the previous fate left her.
		assertTrue(at(alice).equals(at(bob)) || at(alice).equals("world 0.0 350.0 0.0"), at(alice));
	}

	@Test
	void inventoryFatesDropTheContentsAndFillWithDirtOrClear() {
		alice.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK, 5));
		apply(Destin.INVENTAIRE_BEURK);
		// The diamond blocks must be dropped before the dirt goes in, so they are the first
		// entity; one dirt in each of the 36 slots makes the count 36.
		assertEquals(new ItemStack(Material.DIAMOND_BLOCK, 5), ((CraftEntity.CraftItem) world.entities.get(0)).stack);
		assertEquals(36, count(alice.getInventory(), new ItemStack(Material.DIRT)));
		for (ItemStack slot : alice.getInventory()) assertEquals(new ItemStack(Material.DIRT), slot);
		apply(Destin.POOF_INVENTAIRE);
		for (ItemStack slot : alice.getInventory()) assertNull(slot);
	}

	@Test
	void playerStateFatesChangeFoodHealthAbsorptionAndEffects() {
		apply(Destin.LA_FAMINE);
		assertEquals(0, alice.foodLevel);
		// The strings come from the stub's effect rendering; 2400 ticks is two minutes at 20 ticks
		// a second.
		assertEquals("HUNGER 2400 ticks, amplifier 1", alice.effects.get(PotionEffectType.HUNGER).toString());
		apply(Destin.ADIEU);
		assertEquals(1.0, alice.health);
		apply(Destin.BENED_DIVINE);
		assertEquals(20.0, alice.health);
		// The absorption is read through the server-side handle, because only that object keeps
		// it.
		assertEquals(4.0f, alice.getHandle().getAbsorptionHearts());
		apply(Destin.AVEUGLEMENT);
		assertEquals("BLINDNESS 2400 ticks, amplifier 1", alice.effects.get(PotionEffectType.BLINDNESS).toString());
		apply(Destin.TOTHEMOON);
		assertEquals("JUMP 1200 ticks, amplifier 100", alice.effects.get(PotionEffectType.JUMP).toString());
	}

	@Test
	void worldFatesBuildTheCellAndSpawnAroundTheTarget() {
		// At -5.5, the floor gives block -6 where a cast would give -5, so the cell must centre on
		// -6. At 10.0 it centres on 10.
		for (double at : new double[] {-5.5, 10.0}) {
			alice.teleport(new Location(world, at, 64, at));
			apply(Destin.EN_CELLULE);
			int block = (int) Math.floor(at);
			for (int x = block - 1; x <= block + 1; x++) {
				for (int y = 63; y <= 65; y++) {
					for (int z = block - 1; z <= block + 1; z++) {
						// The 3x3x3 cell is all obsidian except the two air blocks above the floor
						// in the centre column, which leaves 25 blocks.
						Material cell = x == block && z == block && y > 63 ? null : Material.OBSIDIAN;
						assertEquals(cell, world.blocks.get(x + " " + y + " " + z), x + " " + y + " " + z);
					}
				}
			}
		}
		// The cells around -6 and 10 do not overlap, so both keep their 25 blocks: 50 in total.
		assertEquals(2 * 25, world.blocks.size());

		for (Destin fate : Arrays.asList(Destin.LIGHTNING, Destin.GARDIEN, Destin.SPLOSH, Destin.ARACHNOPHOBIE, Destin.FEAR_OF_CARROT,
				Destin.SORCELLERI, Destin.CHAUD, Destin.AU_GALOP, Destin.SUPER_VOLTAGE)) {
			apply(fate);
		}
		assertEquals(5, spawned("LIGHTNING").size());
		for (CraftEntity bolt : spawned("LIGHTNING")) assertEquals(at(alice), at(bolt));
		assertEquals(true, spawned("GUARDIAN").get(0).state.get("elder"));
		assertEquals(4, spawned("SLIME").size());
		for (CraftEntity slime : spawned("SLIME")) assertEquals(5, slime.state.get("size"));
		assertEquals(3, spawned("CAVE_SPIDER").size());
		assertEquals(2, spawned("RABBIT").size());
		for (CraftEntity rabbit : spawned("RABBIT")) assertEquals(Rabbit.Type.THE_KILLER_BUNNY, rabbit.state.get("rabbit type"));
		assertEquals(2, spawned("WITCH").size());
		assertEquals(2, spawned("BLAZE").size());
		CraftEntity horse = spawned("HORSE").get(0);
		// This depends on the stub keeping the horse's state in the order it was set: two true
		// flags, then the saddle.
		assertEquals(Arrays.asList(true, true, new ItemStack(Material.SADDLE)), new ArrayList<>(horse.state.values()));
		assertEquals(5, spawned("CREEPER").size());
		for (CraftEntity creeper : spawned("CREEPER")) assertEquals(true, creeper.state.get("powered"));
		// The sum equals the per-type counts above, so none of these fates spawns anything else.
		assertEquals(5 + 1 + 4 + 3 + 2 + 2 + 2 + 1 + 5, world.entities.size());
	}

	@Test
	void canPickupNeedsAnEmptySlotOrRoomInASimilarStack() {
		Inventory inventory = alice.getInventory();
		ItemStack apple = new ItemStack(Material.GOLDEN_APPLE);
		assertTrue(Destin.canPickup(inventory, apple));
		for (int slot = 0; slot < 36; slot++) inventory.setItem(slot, new ItemStack(Material.GOLDEN_APPLE, 63));
		// No slot is empty, but each stack of 63 can still take one apple, which is under the
		// stack size of 64.
		assertTrue(Destin.canPickup(inventory, apple));
		for (int slot = 0; slot < 36; slot++) inventory.setItem(slot, new ItemStack(Material.GOLDEN_APPLE, 64));
		assertFalse(Destin.canPickup(inventory, apple));
	}

	@Test
	void timeUpWithAnItemThatNamesNoFateGivesAndRunsNothing() {
		// ADIEU runs first so that health, the empty inventory, the position and the description
		// all have known values. The unnamed fate that follows must leave every one of them as it
		// was.
		apply(Destin.ADIEU);
		Listeners.destinyitem = ItemBuilder.of(Material.STICK).name(Main.getColordestiny() + "Personne").build();
		Destin.timeUp(Commande.getplayertarget());
		assertEquals(1.0, alice.health);
		for (ItemStack slot : alice.getInventory()) assertNull(slot);
		assertEquals("world 10.5 64.0 10.5", at(alice));
		assertEquals(Destin.ADIEU.getMessage(), Destin.getDesc());
	}

	@Test
	void eachWheelItemShowsItsFatesState() {
		// Covers every fate, not just the twenty item fates: the first lore line of its wheel item
		// must be its state.
		for (Destin fate : Destin.values()) {
			assertEquals(fate.getState(), wheelItem(fate).getItemMeta().getLore().get(0), fate.name());
		}
	}
}
