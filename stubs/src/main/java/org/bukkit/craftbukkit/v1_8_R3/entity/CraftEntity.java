// Stand-in for the Spigot 1.8.8 server (stubs/): entities, which print what is set on them.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class CraftEntity implements Entity {
    private static int count;

    public final String type;
    public final int id = ++count;
    /**
     * What the plug-in set on this entity (elder, size, rabbit type, adult, tamed, saddle, powered).
     */
    public final Map<String, Object> state = new LinkedHashMap<>();
    private Location location;

    protected CraftEntity(String type, Location location) {
        this.type = type;
        this.location = location;
    }

    /**
     * An entity of the class that Bukkit gives for that type, so that the plug-in's casts hold.
     */
    public static CraftEntity create(EntityType type, Location location) {
        switch (type) {
            case GUARDIAN:
                return new CraftGuardian(location);
            case SLIME:
                return new CraftSlime(location);
            case RABBIT:
                return new CraftRabbit(location);
            case HORSE:
                return new CraftHorse(location);
            case CREEPER:
                return new CraftCreeper(location);
            default:
                // Any other type, even one that is not alive, such as an arrow, becomes a plain
                // living entity here, where Bukkit gives a class of its own.
                return new CraftLivingEntity(type.name(), location);
        }
    }

    public void set(String key, Object value) {
        state.put(key, value);
        CraftServer.log(this + ": " + key + " " + value);
    }

    @Override
    public Location getLocation() {
        // The copy drops the yaw and pitch, which Bukkit's copy keeps.
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location destination) {
        location = new Location(destination.getWorld(), destination.getX(), destination.getY(), destination.getZ());
        CraftServer.log(this + ": teleported to " + location);
        // Always true here; Bukkit gives false for a dead entity or one carrying a passenger.
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public String toString() {
        return type + "#" + id;
    }

    public static class CraftItem extends CraftEntity implements Item {
        public final ItemStack stack;

        public CraftItem(Location location, ItemStack stack) {
            super("DROPPED_ITEM", location);
            this.stack = stack;
        }

        @Override
        public String toString() {
            return super.toString() + " (" + stack + ")";
        }
    }

    public static class CraftLightningStrike extends CraftEntity implements LightningStrike {

        public CraftLightningStrike(Location location) {
            super("LIGHTNING", location);
        }
    }

    static class CraftGuardian extends CraftLivingEntity implements Guardian {

        CraftGuardian(Location location) {
            super("GUARDIAN", location);
        }

        @Override
        public void setElder(boolean elder) {
            set("elder", elder);
        }
    }

    static class CraftSlime extends CraftLivingEntity implements Slime {

        CraftSlime(Location location) {
            super("SLIME", location);
        }

        @Override
        public void setSize(int size) {
            set("size", size);
        }
    }

    static class CraftRabbit extends CraftLivingEntity implements Rabbit {

        CraftRabbit(Location location) {
            super("RABBIT", location);
        }

        @Override
        public void setRabbitType(Type type) {
            set("rabbit type", type);
        }
    }

    static class CraftCreeper extends CraftLivingEntity implements Creeper {

        CraftCreeper(Location location) {
            super("CREEPER", location);
        }

        @Override
        public void setPowered(boolean value) {
            set("powered", value);
        }
    }

    static class CraftHorse extends CraftLivingEntity implements Horse {
        private final HorseInventory inventory = new CraftInventory.CraftInventoryHorse(this);

        CraftHorse(Location location) {
            super("HORSE", location);
        }

        @Override
        public void setAdult() {
            set("adult", true);
        }

        @Override
        public void setTamed(boolean tame) {
            set("tamed", tame);
        }

        @Override
        public HorseInventory getInventory() {
            return inventory;
        }
    }
}
