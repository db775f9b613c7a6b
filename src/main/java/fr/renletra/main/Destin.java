/*
 * Defines each outcome of a wheel of fate as an enum constant. Each constant holds a display name,
 * a lore text split by newlines, a state string from EffectState, an effect run on the target
 * player, and the items handed to that player. The constants from EXCALIBUR to INGENIEUR give
 * items and have an empty effect; those from BIENVENUE_CENTRE on give no items and act only
 * through their effect. timeUp finds the constant whose colored name matches the display name of
 * the item from Listeners.getdestinyitem(). It gives that constant's items, checking room with
 * canPickup, then runs its effect. Last, it stores the constant's state and message in two static
 * fields that other code reads afterwards.
 */
package fr.renletra.main;

import fr.renletra.main.event.Listeners;
import fr.renletra.main.utils.EffectState;
import fr.renletra.main.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.StreamSupport;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public enum Destin {
	
	// DESTIN POSITIF //
	
	EXCALIBUR("Excalibur", "§fLa roue du destin\n§foffrira 1 épée en diamant\n§fenchanté §5tranchant V\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.DIAMOND_SWORD).enchant(Enchantment.DAMAGE_ALL, 5).build()),
	PALADIN("Paladin", "§fLa roue du destin\n§foffrira 1 épée en fer\n§fenchanté §5tranchant V\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.IRON_SWORD).enchant(Enchantment.DAMAGE_ALL, 5).build()),
	CHEVALIER("Chevalier", "§fLa roue du destin\n§foffrira 1 épée en pierre\n§fenchanté §5tranchant V\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.STONE_SWORD).enchant(Enchantment.DAMAGE_ALL, 5).build()),
	AVENTURIER("Aventurier", "§fLa roue du destin\n§foffrira 1 épée en bois\n§fenchanté §5tranchant V\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.WOOD_SWORD).enchant(Enchantment.DAMAGE_ALL, 5).build()),
	MAITRE_ARCHER("Maître Archer", "§fLa roue du destin\n§foffrira 1 arc enchanté\n§5Puissance V §fet §5Feu I\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.BOW).enchant(Enchantment.ARROW_DAMAGE, 5).enchant(Enchantment.ARROW_FIRE, 1).build(), new ItemStack (Material.ARROW, 64)),
	/**
	 * A single arrow is enough here because the bow carries Infinity, which shoots without using
	 * the arrow up.
	 */
	APPRENTI_ARCHER("Apprenti Archer", "§fLa roue du destin\n§foffrira 1 arc enchanté\n§5Puissance III §fet flèche\n§finfinie au joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.BOW).enchant(Enchantment.ARROW_DAMAGE, 3).enchant(Enchantment.ARROW_INFINITE, 1).build(), new ItemStack(Material.ARROW, 1)),
	RECUL_DE_LA("Recul de là", "§fLa roue du destin\n§foffrira 1 stick enchanté\n§5knockback X\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.STICK).enchant(Enchantment.KNOCKBACK, 10).build()),
	CHANCEUX("Chanceux", "§fLa roue du destin\n§foffrira 10 pommes d'or\n§fau joueur ciblé.", EffectState.getPositive(), target -> {}, 
			new ItemStack(Material.GOLDEN_APPLE, 10)),
	VEINARD("Veinard", "§fLa roue du destin\n§foffrira 64 pommes d'or\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.GOLDEN_APPLE, 64)),
	LA_POMME("La Pomme", "§fLa roue du destin\n§foffrira une pomme d'or\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.GOLDEN_APPLE, 1)),
	BIBLIOTECAIRE("Bibliotécaire", "§fLa roue du destin\n§foffrira 64 bibliotèques\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.BOOKSHELF, 64)),
	ARTISANAT("L'artisanat", "§fLa roue du destin\n§foffrira 64 tables de craft\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.WORKBENCH, 64)),
	MINERAI("Your wishes came true !", "§fLa roue du destin\n§foffrira plein de minerais\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
		new ItemStack(Material.IRON_INGOT, 64)),
	MINEUR_DIAMANT("Mineur de diamants", "§fLa roue du destin\n§foffrira 10 blocs diamants\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.DIAMOND_BLOCK, 10)),
	MINEUR_FER("Mineur de fer", "§fLa roue du destin\n§foffrira 10 blocs de fer\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.IRON_BLOCK, 10)),
	MINEUR_OR("Mineur d'or", "§fLa roue du destin\n§foffrira 10 blocs d'or\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.GOLD_BLOCK, 10)),
	EXP("L'expérience coule à flot", "§fLa roue du destin \n§foffrira 100 bouteilles d'EXP\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.EXP_BOTTLE, 100)),
	SUSHI("Sushi", "§fLa roue du destin\n§foffrira un poisson frais\n§fenchanté §5Tranchant V\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			ItemBuilder.of(Material.RAW_FISH).enchant(Enchantment.DAMAGE_ALL, 5).build()),
	EXPLOSIF("Hum...Explosif ?", "§fLa roue du destin\n§foffrira 32 TNTs et 1 briquet\n§fau joueur ciblé.", EffectState.getPositive(), target -> {},
			new ItemStack(Material.TNT, 32), new ItemStack(Material.FLINT_AND_STEEL)),
	INGENIEUR("Ingénieur", "§fLa roue du destin\n§foffrira l'arsenal de\n§fredstone nécessaire\n§fau joueur ciblé." , EffectState.getPositive(), target -> {},
			new ItemStack(Material.REDSTONE_BLOCK, 64), new ItemStack(Material.REDSTONE_COMPARATOR, 10), new ItemStack(Material.REDSTONE_LAMP_OFF, 10),
			new ItemStack(Material.REDSTONE_TORCH_ON, 10), new ItemStack(Material.PISTON_STICKY_BASE, 10), new ItemStack(Material.PISTON_BASE, 10)),
	
	// DESTIN NEGATIF //
			
	BIENVENUE_CENTRE("Bienvenue au centre", "§fTéléport le joueur ciblé\n§fau centre de la map." , EffectState.getNegative(), target -> {
		// Targets world coordinates x 0, z 0 at height 200, in whatever world the player is in.
		// The resistance effect lasts 200 ticks, ten seconds at 20 ticks per second, and its
		// amplifier is 1000, so it covers the drop from that height.
		Location loc = new Location(target.getWorld(), 0.0, 200.0, 0.0);
		target.teleport(loc);
		target.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 1000));
	}),
	TEAM_SURVIVOR("Team Survivor", "§fLe joueur est tp à un(e)\n§fjoueur/team aléatoire.", EffectState.getNegative(), target -> {
		// The list is copied so that one random index can pick a player. Any online player can
		// come out, the target included, in which case the target is teleported to its own spot.
		List<? extends Player> online = new ArrayList<Player> (Bukkit.getOnlinePlayers());
		Random randomT = new Random();
		int index = randomT.nextInt(online.size());
		Player randomPlayer = online.get(index);
		target.teleport(randomPlayer.getLocation());
	}),
	VIRVOLTAGE("VireVoltage", "§fTéléporte le joueur ciblé,\n§fà 150 block au dessus\n§fde lui.", EffectState.getNegative(), target -> {
		// Keeps the target's x and z and adds 150 to y. For example, a player at y 64 lands at
		// 214. A new Location is built, so yaw and pitch are reset.
		Location loc = new Location(target.getWorld(), target.getLocation().getX(), target.getLocation().getY() + 150, target.getLocation().getZ());
		target.teleport(loc);
	}),
	POOF_INVENTAIRE("Poof l'inventaire", "§fLe joueur ciblé \n§fse fait supprimer \n§fson inventaire.", EffectState.getNegative(), target -> {
		target.getInventory().clear();
	}),
	EN_CELLULE("En cellule !", "§fEnferme le joueur ciblé\n§fdans une prison\n§fd'obsidienne.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		// Rounded down, and the bound is inclusive: the target's block and one on each side. For
		// X=10.5 or X=10.0 this gives 9, 10, 11; for X=-5.5 it gives -7, -6, -5. Obsidian makes the
		// floor below and the walls around; the target's own column (feet and head) stays empty.
		for (int x=(int) Math.floor(loc.getX()-1);x<=loc.getX()+1;x++) {
			// For Y=64.2 the layers are 63, 64 and 65. Nothing is placed at 66, so the cell is
			// open above the head.
			for (int y=(int) Math.floor(loc.getY()-1);y<=loc.getY()+1;y++) {
				for (int z=(int) Math.floor(loc.getZ()-1);z<=loc.getZ()+1;z++) {
					if (x != Math.floor(loc.getX()) || z != Math.floor(loc.getZ()) || y < Math.floor(loc.getY()))
						target.getWorld().getBlockAt(x, y, z).setType(Material.OBSIDIAN);
				}
			}
		}
	}),
	INVENTAIRE_BEURK("L'inventaire qui fait 'Beurk'", "§fL'inventaire du joueur\n§fciblé sera droppé au sol\n§fet il sera remplis de terre.", EffectState.getNegative(), target -> {
		// Every non-null stack is dropped at the player's feet. Nothing is cleared before the next
		// loop, because setItem overwrites each slot.
		for (ItemStack itemall : target.getInventory().getContents()) {
	        if (itemall != null) {
	            target.getWorld().dropItem(target.getLocation(), itemall);
	        }
	    }
	    // Each slot up to getSize() gets a fresh stack of one dirt block, including slots that
	    // were empty before.
	    for (int i = 0; i < target.getInventory().getSize(); i++) {
	        target.getInventory().setItem(i, new ItemStack(Material.DIRT));
	    }
	}),
	LA_FAMINE("La Famine...", "§fToute la nourriture du \n§fjoueur ciblé sera supprimé.", EffectState.getNegative(), target -> {
		 // Hunger lasts 2400 ticks, two minutes, at amplifier 1. The food bar is then set straight
		 // to zero, so the drain starts from empty.
		 target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 2400, 1));
		 target.setFoodLevel(0);
	}),
	ADIEU("Adieu", "§fLe joueur ciblé\n§fn'a plus qu'un\n§fdemi-coeur.", EffectState.getNegative(), target -> {
		// Health is counted in half-hearts, so 1.0 leaves exactly half a heart.
		target.setHealth(1.0);
	}), 
	BENED_DIVINE("Bénédiction Divine", "§fLe joueur ciblé sera\n§fcomplètement soigné\n§fet recevera 4 coeurs\n§fd'absorption.", EffectState.getNegative(), target -> {
		// Absorption has no Bukkit method here, so it is set through the server's own player
		// handle. The cast ties this line to the CraftBukkit v1_8_R3 implementation.
		target.setHealth(20.0);
		((CraftPlayer) target).getHandle().setAbsorptionHearts(4.0f);
	}),
	AVEUGLEMENT("Aveuglement", "§fAveugle le joueur ciblé, \n§fpendant deux minutes.", EffectState.getNegative(), target -> {
		// 2400 ticks is the two minutes the lore text promises.
		target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 2400, 1));
	}),
	TOTHEMOON("TO THE MOOOOOON", "§fLe joueur ciblé\n§frecevra un effet\n§fde saut de niveau 100\n§fpendant 1 minute.", EffectState.getNegative(), target -> {
		// 1200 ticks is one minute, and the amplifier is 100.
		target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1200, 100));
	}),
	LIGHTNING("Lightning", "§fCinq éclairs s'abattent,\n§fsur le joueur ciblé.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		// All five strikes hit the same Location object, taken once before the loop.
		for (int i = 0; i < 5; i++) {
			loc.getWorld().strikeLightning(loc);
		}
	}),
	GARDIEN("Le Gardien", "§fUn ancien gardien \n§fapparaîtra à proximité \n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
	    Location loc = target.getLocation();
	    // Spawns at a copy of the target's position, then setElder turns the plain guardian into
	    // the elder form.
	    Guardian gardien = (Guardian) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX(), loc.getY(), loc.getZ()), EntityType.GUARDIAN);
	    gardien.setElder(true);
	}),
	SPLOSH("Splosh Splosh", "§fQuatres slims vert \n§fapparaîtront à proximité \n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
	    Location loc = target.getLocation();
	    // The four size-5 slimes go three blocks away on each horizontal axis: west, east, north
	    // and south of the target.
	    Slime slime1 = (Slime) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()-3, loc.getY(), loc.getZ()), EntityType.SLIME);
	    slime1.setSize(5);
	    Slime slime2 = (Slime) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()+3, loc.getY(), loc.getZ()), EntityType.SLIME);
	    slime2.setSize(5);
	    Slime slime3 = (Slime) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX(), loc.getY(), loc.getZ()-3), EntityType.SLIME);
	    slime3.setSize(5);
	    Slime slime4 = (Slime) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX(), loc.getY(), loc.getZ()+3), EntityType.SLIME);
	    slime4.setSize(5);
	}),
	ARACHNOPHOBIE("Arachnophobie", "§fTrois araignées bleue\n§fapparaîtront à proximité\n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		// Offsets from the target are (-3, 0), (+2, +3) and (+2, -3) on x and z, all at the
		// target's height.
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()-3, loc.getY(), loc.getZ()), EntityType.CAVE_SPIDER);
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()+2, loc.getY(), loc.getZ()+3), EntityType.CAVE_SPIDER);
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()+2, loc.getY(), loc.getZ()-3), EntityType.CAVE_SPIDER);
	}),
	FEAR_OF_CARROT("Fear of Carrot", "§fDeux lapins tueur \n§fapparaîtront à proximité \n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
	    Location loc = target.getLocation();
	    // The rabbits spawn three blocks west and east. Each becomes the hostile killer bunny only
	    // after setRabbitType; until then it is an ordinary rabbit.
	    Rabbit rabbit1 = (Rabbit) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()-3, loc.getY(), loc.getZ()), EntityType.RABBIT);
	    rabbit1.setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);
	    Rabbit rabbit2 = (Rabbit) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()+3, loc.getY(), loc.getZ()), EntityType.RABBIT);
	    rabbit2.setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);
	}),
	SORCELLERI("Sorcelleri ?", "§fDeux sorcières maléfique\n§fapparaîtront à proximité\n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()-3, loc.getY(), loc.getZ()), EntityType.WITCH);
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()+3, loc.getY(), loc.getZ()), EntityType.WITCH);
	}),
	CHAUD("C'est chauuud !", "§fDeux blazes en colère\n§fapparaîtront à proximité\n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()-3, loc.getY(), loc.getZ()), EntityType.BLAZE);
		loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()+3, loc.getY(), loc.getZ()), EntityType.BLAZE);
	}),
	AU_GALOP("Au galop...", "§fUn cheval scellé\n§fapparaîtra à proximité\n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		// The horse is made adult, tamed and saddled, so it can be ridden as soon as it appears.
		Horse horse = (Horse) loc.getWorld().spawnEntity(new Location(target.getWorld(), loc.getX()-3, loc.getY(), loc.getZ()), EntityType.HORSE);
		horse.setAdult();
		horse.setTamed(true);
		horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
	}),
	SUPER_VOLTAGE("SuperVoltage", "§fCinq creepers chargés\n§fapparaîtront à proximité \n§fdu joueur ciblé.", EffectState.getNegative(), target -> {
		Location loc = target.getLocation();
		for (int i=0; i<5; i++) {
			// All five charged creepers spawn at the target's exact location, not spread around
			// it.
			Creeper creeper = (Creeper) loc.getWorld().spawnEntity(loc, EntityType.CREEPER);
			creeper.setPowered(true);
		}
	});
	
	/**
	 * Used both as the title shown to players and as the key that timeUp matches against the wheel
	 * item's display name.
	 */
	private final String name;
	/**
	 * Lore text with newlines; getMessageLore splits it into one string per line.
	 */
	private final String message;
	private final String state;
	private final Consumer<Player> code;
	/**
	 * Comes from the varargs constructor, so it is an empty array, not null, for constants that
	 * give nothing, and timeUp's loop then does nothing.
	 */
	private final ItemStack[] items;
	
	/**
	 * Both static fields are shared by every constant. Each successful timeUp call overwrites them
	 * with the outcome it just applied.
	 */
	public static String msgeffetstate;
	public static String desc;
	
	private Destin(String name, String message, String state, Consumer<Player> code, ItemStack... items) {
		this.name = name;
		this.message = message;
		this.state = state;
		this.code = code;
		this.items = items;
	}
	
	public String getName() {
		return name;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String[] getMessageLore() {
		return message.split("\n");
	}
	
	public Consumer<Player> getCode() {
		return code;
	}
	
	public ItemStack[] getItems() {
		return items;
	}
	
	public String getState() {
		return state;
	}
	
	public static void setMsgEffectState(String msgeffetstate1) {
		msgeffetstate = msgeffetstate1;
	}
	
	public static String getMsgEffectState() {
		return msgeffetstate;
	}
	public static void setDesc(String desc1) {
		desc = desc1;
	}
	
	public static String getDesc() {
		return desc;
	}
	
	/**
	 * Order matters: items are given first, then the effect runs, then the static fields are set.
	 * If no constant matches, the method returns before all three, so the fields keep the previous
	 * outcome's values.
	 */
	public static void timeUp(Player target) {
		// Taken once before any effect runs, so item drops land where the player stood when the
		// call began.
		Location loc = target.getLocation();
		String destinyItemName = Listeners.getdestinyitem().getItemMeta().getDisplayName();
		Destin destin = null;
		for (Destin d : values()) {
			// The name must equal Main.getColordestiny() followed by the constant's name, ignoring
			// case. The first constant in declaration order that matches wins.
			if (destinyItemName.equalsIgnoreCase(Main.getColordestiny() + d.getName())) {
				destin = d;
				break;
			}
		}
		if (destin == null) {
			System.out.println("§c[RoueDuDestion] Si ce message s'affiche c'est que l'item est null, merci de bien vouloir contacter le developpeur du plugin afin de regle le probleme.");
			return;
		}
		ItemStack[] items = destin.getItems();
		Inventory targetInv = target.getInventory();
		for (ItemStack item : items) {
			// When the check fails, the whole stack is dropped at loc instead of being added.
			if (canPickup(targetInv, item)) {
				// What the inventory can't hold after all, such as 100 bottles for one free slot,
				// is dropped too.
				targetInv.addItem(item).values().forEach(left -> target.getWorld().dropItem(loc, left));
			}
			else {
				target.getWorld().dropItem(loc, item);
			}
		}
		// Positive constants run an empty lambda here. Negative ones act on the target, for
		// example teleporting or clearing it.
		destin.getCode().accept(target);
		setMsgEffectState(destin.getState());
		setDesc(destin.getMessage());
	}
	
	public static boolean canPickup(Inventory inv, ItemStack item) {
		// True if the inventory has an empty slot, or a similar stack would stay at or below its
		// max after adding. For example, 63 golden apples plus 1 gives 64, so true; 64 plus 1
		// gives 65, which is above 64.
		if (inv.firstEmpty() != -1 || StreamSupport.stream(inv.spliterator(), false).filter(slot -> item.isSimilar(slot)).anyMatch(
				other -> other.getAmount() + item.getAmount() <= other.getMaxStackSize()))
			return true;
		// Only a single matching stack that can take the whole amount counts. With two stacks of
		// 40 apples and 30 more coming in, 40+30=70 is above 64, so the result is false and all 30
		// are dropped, even though 24 and 6 would have fitted across the two stacks.
		return false;
	}
}
