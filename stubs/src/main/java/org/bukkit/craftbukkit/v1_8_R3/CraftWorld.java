// Stand-in for the Spigot 1.8.8 server (stubs/): the one world, its blocks and its entities.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    /**
     * Blocks that have been set, by "x y z"; every other block is air.
     */
    public final Map<String, Material> blocks = new HashMap<>();
    public final List<CraftEntity> entities = new ArrayList<>();

    @Override
    public Block getBlockAt(int x, int y, int z) {
        // Each call makes a new block that can only have its type set, and that type is stored and
        // printed; no block physics or updates follow as in the game.
        return type -> {
            blocks.put(x + " " + y + " " + z, type);
            CraftServer.log("world: block " + x + " " + y + " " + z + " set to " + type);
        };
    }

    @Override
    public Entity spawnEntity(Location loc, EntityType type) {
        return add(CraftEntity.create(type, loc), "spawned");
    }

    @Override
    public LightningStrike strikeLightning(Location loc) {
        return add(new CraftEntity.CraftLightningStrike(loc), "strikes");
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        return add(new CraftEntity.CraftItem(location, item.clone()), "dropped");
    }

    private <T extends CraftEntity> T add(T entity, String what) {
        entities.add(entity);
        CraftServer.log("world: " + entity + " " + what + " at " + entity.getLocation());
        return entity;
    }

    @Override
    public String toString() {
        return "world";
    }
}
