// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5) {};
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK", 2) {};
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", 5) {};
    public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE", 1) {};
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", 1) {};

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
    }

    /**
     * Read by the stand-in's item meta for the level restriction.
     */
    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return name;
    }
}
