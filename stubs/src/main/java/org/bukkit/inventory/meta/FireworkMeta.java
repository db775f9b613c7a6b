// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {

    void addEffects(FireworkEffect... effects);

    void addEffects(Iterable<FireworkEffect> effects);

    List<FireworkEffect> getEffects();

    int getEffectsSize();

    void removeEffect(int index);

    void clearEffects();

    boolean hasEffects();

    int getPower();

    void setPower(int power);
}
