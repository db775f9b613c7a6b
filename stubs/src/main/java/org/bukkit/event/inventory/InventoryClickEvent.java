// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A left or right click on a slot of the open (top) inventory.
 */
public class InventoryClickEvent extends InventoryEvent {
    private final int slot;
    private final boolean right;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int slot, boolean right) {
        super(view);
        this.slot = slot;
        this.right = right;
    }

    public final HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }

    public boolean isLeftClick() {
        return !right;
    }

    public boolean isRightClick() {
        return right;
    }

    public void setCancelled(boolean toCancel) {
        cancelled = toCancel;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
