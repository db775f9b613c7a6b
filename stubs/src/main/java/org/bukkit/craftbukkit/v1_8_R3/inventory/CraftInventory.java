// Stand-in for the Spigot 1.8.8 server (stubs/): inventories, which hold copies of the stacks set.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements Inventory {
    private final ItemStack[] items;
    private final String title;
    /**
     * The name that changes to the slots are printed under; null for an inventory that prints none.
     */
    private final String owner;

    public CraftInventory(int size, String title, String owner) {
        if (title.length() > 32) throw new IllegalArgumentException("Title must be no longer than 32 characters");
        this.items = new ItemStack[size];
        this.title = title;
        this.owner = owner;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
        if (owner != null) CraftServer.log(owner + ": inventory slot " + index + " = " + item);
    }

    /**
     * Fills similar stacks up to the max stack size first, then empty slots; what is left over is
     * returned by argument index.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            // A null element fails here with a NullPointerException, where Bukkit rejects it first
            // with an IllegalArgumentException.
            int left = toAdd[i].getAmount();
            for (int pass = 0; pass < 2 && left > 0; pass++) {
                for (int slot = 0; slot < items.length && left > 0; slot++) {
                    boolean fits = pass == 0 ? toAdd[i].isSimilar(items[slot]) : items[slot] == null;
                    if (!fits) continue;
                    int before = items[slot] == null ? 0 : items[slot].getAmount();
                    int moved = Math.min(left, toAdd[i].getMaxStackSize() - before);
                    if (moved <= 0) continue;
                    ItemStack stack = toAdd[i].clone();
                    stack.setAmount(before + moved);
                    setItem(slot, stack);
                    left -= moved;
                }
            }
            if (left > 0) {
                ItemStack rest = toAdd[i].clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public int firstEmpty() {
        return Arrays.asList(items).indexOf(null);
    }

    @Override
    public void clear(int index) {
        setItem(index, null);
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
        if (owner != null) CraftServer.log(owner + ": inventory cleared");
    }

    @Override
    public ListIterator<ItemStack> iterator() {
        // The iterator runs over a copy, so its set method does not change the inventory, unlike
        // Bukkit's iterator.
        return Arrays.asList(getContents()).listIterator();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text.append(text.length() > 1 ? ", " : "").append(slot).append(": ").append(items[slot]);
        }
        return text.append("]").toString();
    }

    public static class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

        public CraftInventoryPlayer(String player) {
            super(36, "container.inventory", player);
        }
    }

    public static class CraftInventoryHorse extends CraftInventory implements HorseInventory {
        private final CraftEntity horse;

        public CraftInventoryHorse(CraftEntity horse) {
            super(2, "Horse", null);
            this.horse = horse;
        }

        @Override
        public void setSaddle(ItemStack stack) {
            setItem(0, stack);
            horse.set("saddle", stack);
        }
    }
}
