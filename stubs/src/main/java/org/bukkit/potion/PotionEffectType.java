// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP") {};
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE") {};
    public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS") {};
    public static final PotionEffectType HUNGER = new PotionEffectType(17, "HUNGER") {};

    private final int id;
    private final String name;

    private PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
