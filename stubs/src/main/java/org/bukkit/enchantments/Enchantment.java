// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL", 5) {};
    public static final Enchantment KNOCKBACK = new Enchantment(19, "KNOCKBACK", 2) {};
    public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE", 5) {};
    public static final Enchantment ARROW_FIRE = new Enchantment(50, "ARROW_FIRE", 1) {};
    public static final Enchantment ARROW_INFINITE = new Enchantment(51, "ARROW_INFINITE", 1) {};

    private final int id;
    private final String name;
    private final int maxLevel;

    private Enchantment(int id, String name, int maxLevel) {
        this.id = id;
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
