// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP") {};
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE") {};
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS") {};
    public static final PotionEffectType HUNGER = new PotionEffectType("HUNGER") {};

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    /**
     * Gives the bare name, while Bukkit's toString also shows the effect's numeric id in brackets.
     */
    @Override
    public String toString() {
        return name;
    }
}
