// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends LivingEntity {

    void setAdult();

    void setTamed(boolean tame);

    HorseInventory getInventory();
}
