// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkEffectMeta extends ItemMeta {

    void setEffect(FireworkEffect effect);

    boolean hasEffect();

    FireworkEffect getEffect();
}
