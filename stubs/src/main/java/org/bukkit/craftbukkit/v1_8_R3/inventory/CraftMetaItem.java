// Stand-in for the Spigot 1.8.8 server (stubs/): item meta, and the skull meta of SKULL_ITEM.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaItem implements ItemMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = new HashSet<>();
    private boolean unbreakable;

    /**
     * A new empty meta of the kind that Bukkit gives for that material.
     */
    public static CraftMetaItem of(Material type) {
        // Only SKULL_ITEM gets a meta of its own kind here; Bukkit also gives special metas to
        // books, leather armour, potions, maps, fireworks and others.
        return type == Material.SKULL_ITEM ? new CraftMetaSkull() : new CraftMetaItem();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    /**
     * A copy, or null when there is no lore.
     */
    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean hasEnchant(Enchantment ench) {
        return enchants.containsKey(ench);
    }

    @Override
    public int getEnchantLevel(Enchantment ench) {
        return enchants.getOrDefault(ench, 0);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        // A read-only view that follows later changes to this meta; Bukkit returns a copy made at
        // the time of the call.
        return Collections.unmodifiableMap(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel())) return false;
        return !Objects.equals(enchants.put(ench, level), level);
    }

    @Override
    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    /**
     * None of the enchantments that the stand-in knows conflicts with another in 1.8.
     */
    @Override
    public boolean hasConflictingEnchant(Enchantment ench) {
        return false;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public void removeItemFlags(ItemFlag... itemFlags) {
        flags.removeAll(Arrays.asList(itemFlags));
    }

    @Override
    public Set<ItemFlag> getItemFlags() {
        return Collections.unmodifiableSet(flags);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void setUnbreakable(boolean value) {
                unbreakable = value;
            }

            @Override
            public boolean isUnbreakable() {
                return unbreakable;
            }
        };
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = getLore();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = new HashSet<>(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An empty name or lore counts as none, as in Bukkit.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) return false;
        CraftMetaItem other = (CraftMetaItem) obj;
        return Objects.equals(hasDisplayName() ? displayName : null, other.hasDisplayName() ? other.displayName : null)
                && Objects.equals(hasLore() ? lore : null, other.hasLore() ? other.lore : null)
                && enchants.equals(other.enchants) && flags.equals(other.flags) && unbreakable == other.unbreakable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasDisplayName() ? displayName : null, hasLore() ? lore : null, enchants, flags, unbreakable);
    }

    @Override
    public String toString() {
        return "name=\"" + (displayName == null ? "" : displayName) + "\" lore=" + (lore == null ? "[]" : lore)
                + (enchants.isEmpty() ? "" : " enchants=" + enchants);
    }

    public static class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
        private String owner;

        @Override
        public String getOwner() {
            return owner;
        }

        @Override
        public boolean hasOwner() {
            return owner != null && !owner.isEmpty();
        }

        /**
         * Player names are at most 16 characters long.
         */
        @Override
        public boolean setOwner(String name) {
            if (name != null && name.length() > 16) return false;
            owner = name;
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj) && Objects.equals(owner, ((CraftMetaSkull) obj).owner);
        }

        @Override
        public int hashCode() {
            return 31 * super.hashCode() + Objects.hashCode(owner);
        }

        @Override
        public String toString() {
            return super.toString() + " owner=" + owner;
        }
    }
}
