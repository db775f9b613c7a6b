/*
 * Builds the destiny display: a 27-slot inventory whose top and bottom rows are filled with the
 * configured decoration item, and a static table of 40 display stacks, one per Destin constant, 20
 * marked positive and 20 negative. Each instance gets its own inventory, while ITEMS is a single
 * array shared by every instance and by any code reading it statically. Both read Main's static
 * config getters, so they reflect the values loaded at enable time. The middle row, slots 9 to 17,
 * is left empty here.
 */
package fr.renletra.main.event;

import fr.renletra.main.Destin;
import fr.renletra.main.Main;
import fr.renletra.main.utils.EffectState;
import fr.renletra.main.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The suppression covers the whole class, including the ITEMS initializer, which passes numeric
 * item ids and data-value shorts alongside Material constants.
 */
@SuppressWarnings("deprecation")
public class ListItems {

	/**
	 * By the time this body runs, Java has already run the field initializer for invrun, so the
	 * inventory exists with all 27 slots, indices 0 to 26, empty. ITEMS was filled earlier still,
	 * at class initialization. The constructor only places decoration and never puts any ITEMS
	 * entry into the inventory.
	 */
	public ListItems(){
		// Slots 0 to 8 form the top row of a 9-wide, 3-row inventory.
		for(int i = 0; i < 9; i++){
			// A new stack is built for each slot from the configured decoration id and data short,
			// with amount 1 and an empty string passed as the name. Because the values come from
			// Main's static fields, they are the ones read in onEnable.
			invrun.setItem(i, ItemBuilder.of(Main.getItemdecoid(), 1, Main.getItemdecoshort()).name("").build());
		}
		// Slots 18 to 26 form the bottom row, since 18 is 2 rows times 9. The bound 27 equals the
		// inventory size, so raising it or shrinking the inventory would address a slot the
		// inventory does not have.
		for(int i = 18; i < 27; i++){
			// Same decoration stack as the top row, so only slots 9 to 17 stay empty after
			// construction.
			invrun.setItem(i, ItemBuilder.of(Main.getItemdecoid(), 1, Main.getItemdecoshort()).name("").build());
		}
	}

	/**
	 * Although it is declared after the constructor, this field is set before the constructor body
	 * runs, because instance field initializers execute ahead of constructor code. The holder is
	 * null, so the inventory is tied to no block or entity. The title is the configured destiny
	 * inventory name, and the size 27 must remain a multiple of 9, as Bukkit requires for
	 * chest-style inventories.
	 */
	Inventory invrun = Bukkit.createInventory(null, 27, Main.getRddinvname());
	/**
	 * This array is built once, when the class is first initialized. That happens no earlier than
	 * its first use, which in onEnable comes after the config is read. Later config changes do not
	 * rebuild these stacks. Each entry's name is the destiny colour prefix plus the Destin name.
	 * Its lore starts with the EffectState.getPositive() result for the 20 positive fates and the
	 * EffectState.getNegative() result for the 20 negative ones, followed by that Destin's own
	 * lore. Adding a destiny therefore needs both a Destin constant and a matching entry here. A
	 * second argument sets the stack size: 10 golden apples, or 64 for a full stack. A third short
	 * argument selects the item's data-value variant. The array holds 40 entries, more than the
	 * nine slots of the empty middle row.
	 */
	public static final ItemStack[] ITEMS = {
		//Effet
		ItemBuilder.of(Material.DIAMOND_SWORD).name(Main.getColordestiny() + Destin.EXCALIBUR.getName()).lore(EffectState.getPositive()).addLore(Destin.EXCALIBUR.getMessageLore()).build(),
		ItemBuilder.of(Material.IRON_SWORD).name(Main.getColordestiny() + Destin.PALADIN.getName()).lore(EffectState.getPositive()).addLore(Destin.PALADIN.getMessageLore()).build(),
		ItemBuilder.of(Material.STONE_SWORD).name(Main.getColordestiny() + Destin.CHEVALIER.getName()).lore(EffectState.getPositive()).addLore(Destin.CHEVALIER.getMessageLore()).build(),
		ItemBuilder.of(Material.WOOD_SWORD).name(Main.getColordestiny() + Destin.AVENTURIER.getName()).lore(EffectState.getPositive()).addLore(Destin.AVENTURIER.getMessageLore()).build(),
		ItemBuilder.of(Material.BOW).name(Main.getColordestiny() + Destin.MAITRE_ARCHER.getName()).lore(EffectState.getPositive()).addLore(Destin.MAITRE_ARCHER.getMessageLore()).build(),
		ItemBuilder.of(Material.ARROW).name(Main.getColordestiny() + Destin.APPRENTI_ARCHER.getName()).lore(EffectState.getPositive()).addLore(Destin.APPRENTI_ARCHER.getMessageLore()).build(),
		ItemBuilder.of(Material.STICK).name(Main.getColordestiny() + Destin.RECUL_DE_LA.getName()).lore(EffectState.getPositive()).addLore(Destin.RECUL_DE_LA.getMessageLore()).build(),
		ItemBuilder.of(Material.GOLDEN_APPLE).name(Main.getColordestiny() + Destin.LA_POMME.getName()).lore(EffectState.getPositive()).addLore(Destin.LA_POMME.getMessageLore()).build(),
		ItemBuilder.of(Material.GOLDEN_APPLE, 10).name(Main.getColordestiny() + Destin.CHANCEUX.getName()).lore(EffectState.getPositive()).addLore(Destin.CHANCEUX.getMessageLore()).build(),
		ItemBuilder.of(Material.GOLDEN_APPLE, 64).name(Main.getColordestiny() + Destin.VEINARD.getName()).lore(EffectState.getPositive()).addLore(Destin.VEINARD.getMessageLore()).build(),
		ItemBuilder.of(Material.DIAMOND_BLOCK, 10).name(Main.getColordestiny() + Destin.MINEUR_DIAMANT.getName()).lore(EffectState.getPositive()).addLore(Destin.MINEUR_DIAMANT.getMessageLore()).build(),
		ItemBuilder.of(Material.IRON_BLOCK, 10).name(Main.getColordestiny() + Destin.MINEUR_FER.getName()).lore(EffectState.getPositive()).addLore(Destin.MINEUR_FER.getMessageLore()).build(),
		ItemBuilder.of(Material.GOLD_BLOCK, 10).name(Main.getColordestiny() + Destin.MINEUR_OR.getName()).lore(EffectState.getPositive()).addLore(Destin.MINEUR_OR.getMessageLore()).build(),
		ItemBuilder.of(Material.BOOKSHELF).name(Main.getColordestiny() + Destin.BIBLIOTECAIRE.getName()).lore(EffectState.getPositive()).addLore(Destin.BIBLIOTECAIRE.getMessageLore()).build(),
		ItemBuilder.of(Material.WORKBENCH).name(Main.getColordestiny() + Destin.ARTISANAT.getName()).lore(EffectState.getPositive()).addLore(Destin.ARTISANAT.getMessageLore()).build(),
		ItemBuilder.of(Material.EMERALD).name(Main.getColordestiny() + Destin.MINERAI.getName()).lore(EffectState.getPositive()).addLore(Destin.MINERAI.getMessageLore()).build(),
		ItemBuilder.of(Material.EXP_BOTTLE).name(Main.getColordestiny() + Destin.EXP.getName()).lore(EffectState.getPositive()).addLore(Destin.EXP.getMessageLore()).build(),
		ItemBuilder.of(Material.RAW_FISH).name(Main.getColordestiny() + Destin.SUSHI.getName()).lore(EffectState.getPositive()).addLore(Destin.SUSHI.getMessageLore()).build(),
		ItemBuilder.of(Material.TNT).name(Main.getColordestiny() + Destin.EXPLOSIF.getName()).lore(EffectState.getPositive()).addLore(Destin.EXPLOSIF.getMessageLore()).build(),
		ItemBuilder.of(Material.PISTON_BASE).name(Main.getColordestiny() + Destin.INGENIEUR.getName()).lore(EffectState.getPositive()).addLore(Destin.INGENIEUR.getMessageLore()).build(),
		ItemBuilder.of(Material.EMPTY_MAP).name(Main.getColordestiny() + Destin.BIENVENUE_CENTRE.getName()).lore(EffectState.getNegative()).addLore(Destin.BIENVENUE_CENTRE.getMessageLore()).build(),
		ItemBuilder.of(Material.ENDER_PEARL).name(Main.getColordestiny() + Destin.TEAM_SURVIVOR.getName()).lore(EffectState.getNegative()).addLore(Destin.TEAM_SURVIVOR.getMessageLore()).build(),
		ItemBuilder.of(Material.LADDER).name(Main.getColordestiny() + Destin.VIRVOLTAGE.getName()).lore(EffectState.getNegative()).addLore(Destin.VIRVOLTAGE.getMessageLore()).build(),
		ItemBuilder.of(Material.CHEST).name(Main.getColordestiny() + Destin.POOF_INVENTAIRE.getName()).lore(EffectState.getNegative()).addLore(Destin.POOF_INVENTAIRE.getMessageLore()).build(),
		ItemBuilder.of(Material.OBSIDIAN).name(Main.getColordestiny() + Destin.EN_CELLULE.getName()).lore(EffectState.getNegative()).addLore(Destin.EN_CELLULE.getMessageLore()).build(),
		ItemBuilder.of(Material.DEAD_BUSH).name(Main.getColordestiny() + Destin.INVENTAIRE_BEURK.getName()).lore(EffectState.getNegative()).addLore(Destin.INVENTAIRE_BEURK.getMessageLore()).build(),
		ItemBuilder.of(Material.ROTTEN_FLESH).name(Main.getColordestiny() + Destin.LA_FAMINE.getName()).lore(EffectState.getNegative()).addLore(Destin.LA_FAMINE.getMessageLore()).build(),
		ItemBuilder.of(Material.REDSTONE).name(Main.getColordestiny() + Destin.ADIEU.getName()).lore(EffectState.getNegative()).addLore(Destin.ADIEU.getMessageLore()).build(),
		ItemBuilder.of(Material.INK_SACK, 1, (short) 1).name(Main.getColordestiny() + Destin.BENED_DIVINE.getName()).lore(EffectState.getNegative()).addLore(Destin.BENED_DIVINE.getMessageLore()).build(),
		ItemBuilder.of(Material.WOOL, 1, (short) 15).name(Main.getColordestiny() + Destin.AVEUGLEMENT.getName()).lore(EffectState.getNegative()).addLore(Destin.AVEUGLEMENT.getMessageLore()).build(),
		ItemBuilder.of(Material.POTION, 1, (short) 43).name(Main.getColordestiny() + Destin.TOTHEMOON.getName()).lore(EffectState.getNegative()).addLore(Destin.TOTHEMOON.getMessageLore()).build(),
		ItemBuilder.of(Material.INK_SACK, 1, (short) 12).name(Main.getColordestiny() + Destin.LIGHTNING.getName()).lore(EffectState.getNegative()).addLore(Destin.LIGHTNING.getMessageLore()).build(),
		ItemBuilder.of(Material.SKULL_ITEM, 1, (short) 3).name(Main.getColordestiny() + Destin.GARDIEN.getName()).lore(EffectState.getNegative()).addLore(Destin.GARDIEN.getMessageLore()).build(),
		ItemBuilder.of(Material.SLIME_BLOCK).name(Main.getColordestiny() + Destin.SPLOSH.getName()).lore(EffectState.getNegative()).addLore(Destin.SPLOSH.getMessageLore()).build(),
		ItemBuilder.of(Material.STRING).name(Main.getColordestiny() + Destin.ARACHNOPHOBIE.getName()).lore(EffectState.getNegative()).addLore(Destin.ARACHNOPHOBIE.getMessageLore()).build(),
		ItemBuilder.of(Material.CARROT_ITEM).name(Main.getColordestiny() + Destin.FEAR_OF_CARROT.getName()).lore(EffectState.getNegative()).addLore(Destin.FEAR_OF_CARROT.getMessageLore()).build(),
		ItemBuilder.of(Material.MONSTER_EGG, 1, (short) 50).name(Main.getColordestiny() + Destin.SUPER_VOLTAGE.getName()).lore(EffectState.getNegative()).addLore(Destin.SUPER_VOLTAGE.getMessageLore()).build(),
		ItemBuilder.of(Material.POTION, 1, (short) 44).name(Main.getColordestiny() + Destin.SORCELLERI.getName()).lore(EffectState.getNegative()).addLore(Destin.SORCELLERI.getMessageLore()).build(),
		ItemBuilder.of(Material.BLAZE_ROD).name(Main.getColordestiny() + Destin.CHAUD.getName()).lore(EffectState.getNegative()).addLore(Destin.CHAUD.getMessageLore()).build(),
		ItemBuilder.of(Material.SADDLE).name(Main.getColordestiny() + Destin.AU_GALOP.getName()).lore(EffectState.getNegative()).addLore(Destin.AU_GALOP.getMessageLore()).build()
		};
}
