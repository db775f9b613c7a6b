// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public interface World {

    Block getBlockAt(int x, int y, int z);

    Entity spawnEntity(Location loc, EntityType type);

    LightningStrike strikeLightning(Location loc);

    Item dropItem(Location location, ItemStack item);
}
