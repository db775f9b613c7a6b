package fr.renletra.main.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NewItemHead {

	/**
	 * A player head (SKULL_ITEM with data 3) that shows the skin of owner.
	 */
	public static ItemStack createhead(String owner, String displayName, List<String> lore) {
		return ItemBuilder.skull(Material.SKULL_ITEM, 1, (short) 3).skullOwner(owner)
				.name(displayName).lore(lore.toArray(new String[0])).build();
	}
}
