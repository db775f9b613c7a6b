// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit;

/**
 * The 1.8 ids and max stack sizes of the materials that the plug-in and its default config use.
 */
public enum Material {
    DIRT(3),
    PISTON_STICKY_BASE(29),
    DEAD_BUSH(32),
    PISTON_BASE(33),
    WOOL(35),
    GOLD_BLOCK(41),
    IRON_BLOCK(42),
    TNT(46),
    BOOKSHELF(47),
    OBSIDIAN(49),
    CHEST(54),
    DIAMOND_BLOCK(57),
    WORKBENCH(58),
    LADDER(65),
    REDSTONE_TORCH_ON(76),
    REDSTONE_LAMP_OFF(123),
    REDSTONE_BLOCK(152),
    STAINED_GLASS_PANE(160),
    SLIME_BLOCK(165),
    FLINT_AND_STEEL(259, 1),
    BOW(261, 1),
    ARROW(262),
    IRON_INGOT(265),
    IRON_SWORD(267, 1),
    WOOD_SWORD(268, 1),
    STONE_SWORD(272, 1),
    DIAMOND_SWORD(276, 1),
    STICK(280),
    STRING(287),
    GOLDEN_APPLE(322),
    SADDLE(329, 1),
    REDSTONE(331),
    RAW_FISH(349),
    INK_SACK(351),
    ROTTEN_FLESH(367),
    ENDER_PEARL(368, 16),
    BLAZE_ROD(369),
    POTION(373, 1),
    MONSTER_EGG(383),
    EXP_BOTTLE(384),
    EMERALD(388),
    CARROT_ITEM(391),
    EMPTY_MAP(395),
    SKULL_ITEM(397),
    REDSTONE_COMPARATOR(404);

    private final int id;
    private final int maxStack;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    /**
     * Null when the id is not one of the materials above.
     */
    @Deprecated
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}
