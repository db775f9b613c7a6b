// Stand-in for the Spigot 1.8.8 server (stubs/): a player, driven from the console or a test.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final CraftServer server;
    private final String name;
    private final EntityPlayer handle;
    private final PlayerInventory inventory;
    /**
     * Chat received; a component message as its text, then its hover text in [hover: ...].
     */
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public int foodLevel = 20;
    public ItemStack cursor;
    private InventoryView view;

    public CraftPlayer(CraftServer server, String name, Location location) {
        super("PLAYER", location);
        this.server = server;
        this.name = name;
        this.handle = new EntityPlayer(name);
        this.inventory = new CraftInventory.CraftInventoryPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        CraftServer.log(name + " <- " + message);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                StringBuilder hover = new StringBuilder();
                for (BaseComponent component : components) {
                    HoverEvent event = component.getHoverEvent();
                    if (event != null) hover.append(BaseComponent.toLegacyText(event.getValue()));
                }
                CraftPlayer.this.sendMessage(BaseComponent.toLegacyText(components)
                        + (hover.length() == 0 ? "" : " [hover: " + hover + "]"));
            }
        };
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        // Volume and pitch are ignored here; only the sound is recorded.
        CraftServer.log(name + ": sound " + sound + " at " + location);
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
        CraftServer.log(name + ": food " + value);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Null when no inventory is open.
     */
    public InventoryView getOpenInventory() {
        // Bukkit never gives null here; it gives the view of the player's own inventory instead.
        return view;
    }

    /**
     * As CraftBukkit does, an inventory already open is closed first, with its close event.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is called here, so no handler can cancel the opening as it can in
        // Bukkit.
        closeInventory();
        view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return CraftPlayer.this;
            }
        };
        CraftServer.log(name + ": opens inventory \"" + inventory.getTitle() + "\"");
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        CraftServer.log(name + ": closes inventory \"" + view.getTopInventory().getTitle() + "\"");
        view = null;
    }

    /**
     * A click that no handler cancels takes the item out of the slot onto the cursor (and puts
     * what the cursor held in the slot), as in the game.
     */
    public void click(int slot, boolean right) {
        // Only slots of the top inventory can be clicked; in the game, the player's own inventory
        // below can be clicked too.
        if (view == null || slot < 0 || slot >= view.getTopInventory().getSize()) {
            CraftServer.log(name + ": no slot " + slot + " in an open inventory");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot, right);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            CraftServer.log(name + ": click on slot " + slot + " cancelled");
            return;
        }
        // The whole stack is swapped with the cursor, even on a right click, which in the game
        // picks up half; similar stacks are not merged.
        ItemStack taken = event.getCurrentItem();
        event.getInventory().setItem(slot, cursor);
        cursor = taken;
        CraftServer.log(name + ": takes " + taken + " from slot " + slot);
    }

    public void show() {
        CraftServer.log(name + " at " + getLocation() + ", health " + health + ", food " + foodLevel
                + ", absorption " + handle.getAbsorptionHearts() + ", effects " + effects.values());
        CraftServer.log(name + " inventory: " + inventory + ", cursor: " + cursor);
        if (view == null) {
            CraftServer.log(name + " has no inventory open");
            return;
        }
        Inventory open = view.getTopInventory();
        CraftServer.log(name + " has open \"" + open.getTitle() + "\":");
        for (int slot = 0; slot < open.getSize(); slot++) {
            if (open.getItem(slot) != null) CraftServer.log("  slot " + slot + ": " + open.getItem(slot));
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
