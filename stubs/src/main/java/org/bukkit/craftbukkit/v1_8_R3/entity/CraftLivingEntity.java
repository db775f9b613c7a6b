// Stand-in for the Spigot 1.8.8 server (stubs/): health and potion effects of mobs and players.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public double health = 20.0;

    CraftLivingEntity(String type, Location location) {
        super(type, location);
    }

    /**
     * As in Bukkit, an effect of a type already active is not replaced.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        if (effects.containsKey(effect.getType())) return false;
        effects.put(effect.getType(), effect);
        CraftServer.log(this + ": effect " + effect);
        return true;
    }

    /**
     * Rejects values outside 0 to the max health of 20, as Bukkit does.
     */
    @Override
    public void setHealth(double health) {
        if (health < 0 || health > 20.0) throw new IllegalArgumentException("Health must be between 0 and 20.0");
        this.health = health;
        CraftServer.log(this + ": health " + health);
    }
}
