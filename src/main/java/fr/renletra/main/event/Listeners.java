/*
 * Runs a wheel-of-destiny menu from inventory clicks. In the command's menu, clicking the arrow
 * draws a random online player as the target, shows their head in slot 11 and announces them.
 * Right-clicking that head teleports the clicker to the target. Left-clicking it starts a spin,
 * but only when no spin is running. A spin fills the second row of a shared inventory and shifts
 * it on a timer that slows down. At the end it stores the middle item, calls Destin.timeUp and
 * broadcasts the result. The static lists lock clicks and keep the spin inventory open until the
 * spin finishes.
 */
package fr.renletra.main.event;

import fr.renletra.main.Commande;
import fr.renletra.main.Destin;
import fr.renletra.main.Main;
import fr.renletra.main.utils.NewItemHead;
import fr.renletra.main.utils.Sounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Listeners implements Listener {

	private Commande cmdclass;
	private Main main;
	private ListItems listitem;
	public int time;
	
	public Listeners(Commande cmdclass, Main main, ListItems listitem) {
		this.cmdclass = cmdclass;
		this.main = main;
		this.listitem = listitem;
	}

	/**
	 * Static, so every instance shares one set of players; listPlayerRun holds players whose wheel
	 * is still spinning. There is one wheel, so no other spin starts while it is not empty.
	 */
	public static List<Player> listPlayerRun = new ArrayList<>();
	/**
	 * Players whose clicks are cancelled while the spin inventory is shown. Entries are added at
	 * spin start and on each close during a spin, and removed on each close of that inventory, so
	 * duplicates act as a count.
	 */
	public static List<Player> listPlayerEventsRun = new ArrayList<>();
	
	/**
	 * Static, so the last finished spin by any player is what getdestinyitem returns.
	 */
	public static ItemStack destinyitem;
	public String msgdestinystate;
	public String desc;

	
	public void setdestinyitem(ItemStack destinyitem) {
		Listeners.destinyitem = destinyitem;
	}
	
	public static ItemStack getdestinyitem() {
		return Listeners.destinyitem;
	}
	
	public void setdestinystate(String msgdestinystate) {
		this.msgdestinystate = msgdestinystate;
	}
	
	public String getdestinystate() {
		return msgdestinystate;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getDesc() {
		return desc;
	}
	
	@EventHandler
	public void clickinv(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		ItemStack it = e.getCurrentItem();
		
		// These cancellations come before the null check, so clicks on empty slots are blocked
		// too.
		if(Commande.listPlayerEventsCmd.contains(p)) {
			e.setCancelled(true);
		}
		
		if(listPlayerEventsRun.contains(p)) {
			e.setCancelled(true);
		}
		
		if(it == null)return;
		
		// The menu is recognised by its title, compared without regard to case.
		if(e.getInventory().getTitle().equalsIgnoreCase(cmdclass.getInvname())) {
			
			if(it.getType() == Material.ARROW && it != null){
				
				// The clicker is online, so the list has at least one entry; with 3 players
				// nextInt(3) yields index 0, 1 or 2.
				List<? extends Player> online = new ArrayList<Player>(Bukkit.getOnlinePlayers());
				Random random = new Random();
				int index = random.nextInt(online.size());
				Player randomPlayer = online.get(index);
				cmdclass.setplayertarget(randomPlayer);
				
				cmdclass.getInvtype().clear(11);
				cmdclass.getInvtype().setItem(11, NewItemHead.createhead(randomPlayer.getName(), Main.getColorplayer()+randomPlayer.getName(), Arrays.asList("§7Joueur ciblé par", 
				"§7la roue du destin", " ", Main.getClicgauche(), Main.getClicdroit())));
				
				// Announces the drawn player to everyone online.
				for(Player pa : Bukkit.getOnlinePlayers()) {
					pa.sendMessage(Main.getTag()+" "+Main.getRddmsg()+" "+ Main.getColorplayer() + randomPlayer.getName());
				}
			}
		}
		

		// Teleports to whichever target was drawn last, which is kept in Commande.
		if(e.isRightClick() && e.getInventory().getTitle().equalsIgnoreCase(cmdclass.getInvname()) &&
				it.getType() == Material.SKULL_ITEM && it != null) {
			
			p.teleport(cmdclass.getplayertarget());
			
		}
		
		// An empty listPlayerRun is the lock: one spin at a time across the whole server.
		if(e.isLeftClick() && e.getInventory().getTitle().equalsIgnoreCase(cmdclass.getInvname()) &&
				it.getType() == Material.SKULL_ITEM && it != null && listPlayerRun.isEmpty()) {
			
			// Opening the spin inventory first closes the menu while p is not yet in
			// listPlayerRun, so closeInv does not reopen anything for that close.
			p.openInventory(listitem.invrun);
			listPlayerRun.add(p);
			listPlayerEventsRun.add(p);
			Random random = new Random();
			// The target this spin was started for, whoever is drawn while it turns.
			Player target = cmdclass.getplayertarget();
			
		    ArrayList<ItemStack> itemList = new ArrayList<>();
			// Slots 9 to 17 form the second row; redrawing until the item is new needs ITEMS to
			// hold at least nine distinct stacks, or the loop never ends.
			for(int i = 9; i < 18; i++) {
		        ItemStack item;
		        do {
		        	item = listitem.ITEMS[random.nextInt(listitem.ITEMS.length)];
		        } while (itemList.contains(item));
				
				listitem.invrun.setItem(i, item);
				itemList.add(item);
			}
				
				// La roue tourne à chaque tick au début, puis de plus en plus lentement
				new BukkitRunnable()  {
					// timer drops before the checks, so the first run sees 119; with a 3-tick
					// period, 120 runs take 360 ticks after the 20-tick delay.
					int timer = 120;
					
					
					
					@Override
					public void run() {
						timer--;
						
						// Fast phase: 119 down to 70 shifts on every run, 50 shifts.
						if(timer >= 70) {
							ArrayList<ItemStack> items = new ArrayList<>();
			                // Walking from 16 down to 9 copies each slot one step right before it
			                // is overwritten; the item in 17 is dropped, and the eight survivors
			                // go into items so the new slot 9 differs from them.
			                for (int i = 16; i > 8; i--) {
							    ItemStack itemi = listitem.invrun.getItem(i);
			                    listitem.invrun.setItem(i + 1, itemi);
			                    items.add(itemi);
			                }
			                
			             // Ajouter un nouvel élément aléatoire dans la première case de la ligne
			                ItemStack item;
			                do {
			                    item = listitem.ITEMS[random.nextInt(listitem.ITEMS.length)];
			                } while (items.contains(item));
			                
			                listitem.invrun.setItem(9, item);
			                // The tick sound plays only for the player who spun.
			                new Sounds(p).playSound(Sound.NOTE_STICKS);
						}
						
						// Second phase: one shift every other run, 12 shifts from 68 to 46.
						if(timer == 68 || timer == 66 || timer == 64 || timer == 62 || timer == 60 || timer == 58
								|| timer == 56 || timer == 54 || timer == 52 || timer == 50 || timer == 48	
								|| timer == 46) {
							ArrayList<ItemStack> items = new ArrayList<>();
							for(int i = 16; i > 8; i--) {
								ItemStack itemi = listitem.invrun.getItem(i);
								listitem.invrun.setItem(i+1, itemi);
								items.add(itemi);
							}
							
			                   // Ajouter un nouvel élément aléatoire dans la première case de la ligne
	                        ItemStack item;
	                        do {
	                            item = listitem.ITEMS[random.nextInt(listitem.ITEMS.length)];
	                        } while (items.contains(item));
	                        
	                        listitem.invrun.setItem(9, item);
							new Sounds(p).playSound(Sound.NOTE_STICKS);
						}
						
						// Third phase: again every other run, 10 shifts from 44 to 26.
						if( timer == 44 || timer == 42 || timer == 40 || timer == 38 || timer == 36 || timer == 34 || timer == 32
								|| timer == 30 || timer == 28 || timer == 26) {
							ArrayList<ItemStack> items = new ArrayList<>();
							for(int i = 16; i > 8; i--) {
								ItemStack itemi = listitem.invrun.getItem(i);
								listitem.invrun.setItem(i+1, itemi);
								items.add(itemi);
							}
							
			                 // Ajouter un nouvel élément aléatoire dans la première case de la ligne
							/*
							 * récupère un item stack dans le tableau de la classe ListItems, grace à un index
							 * tiré par l'objet random de la classe Random. La boucle do-while recommence tant que
							 * l'item est déjà présent dans la liste "items", c'est à dire la liste des items de la ligne
							 */
			                    ItemStack item;
			                    do {
			                        item = listitem.ITEMS[random.nextInt(listitem.ITEMS.length)];
			                    } while (items.contains(item));
			                    
			                    listitem.invrun.setItem(9, item);
								new Sounds(p).playSound(Sound.NOTE_STICKS);
						}
						
						// Last phase: gaps of 3, then 5 at the end, 6 shifts.
						if(timer == 23 || timer == 20 || timer == 17 || timer == 14 || timer == 11 || timer == 6) {
							ArrayList<ItemStack> items = new ArrayList<>();
							for(int i = 16; i > 8; i--) {
								ItemStack itemi = listitem.invrun.getItem(i);
								listitem.invrun.setItem(i+1, itemi);
								items.add(itemi);
							}
							
			                    // Ajouter un nouvel élément aléatoire dans la première case de la ligne
			                    ItemStack item;
			                    do {
			                        item = listitem.ITEMS[random.nextInt(listitem.ITEMS.length)];
			                    } while (items.contains(item));
			                    
			                    listitem.invrun.setItem(9, item);
								new Sounds(p).playSound(Sound.NOTE_STICKS);
						}
							
						
						// The final shift at 0 brings the total to 79 shifts before the result is
						// read.
						if(timer == 0 ) {
							ArrayList<ItemStack> items = new ArrayList<>();
			                for (int i = 16; i > 8; i--) {
							    ItemStack itemi = listitem.invrun.getItem(i);
			                    listitem.invrun.setItem(i + 1, itemi);
			                    items.add(itemi);
			                }
				                
			                   // Ajouter un nouvel élément aléatoire dans la première case de la ligne
			                ItemStack item;
			                do {
			                    item = listitem.ITEMS[random.nextInt(listitem.ITEMS.length)];
			                } while (items.contains(item));
			                
			                listitem.invrun.setItem(9, item);
			                // Slot 13 is the middle of the row 9 to 17, so it holds the result.
			                // Static field: a later spin by any player replaces this value.
			                setdestinyitem(listitem.invrun.getItem(13));
			                
			                new Sounds(p).playSound(Sound.ORB_PICKUP);
				        
			                
			                // Uses the target captured at spin start, not any player drawn during
			                // the spin.
			                Destin.timeUp(target);
			            
						// Clearing p frees the lock for new spins and stops closeInv from
						// reopening the spin inventory.
						listPlayerRun.remove(p);
						Commande.listPlayerCmd.remove(p);
						// cancel only stops later runs; the broadcast below still runs in this
						// one.
						cancel();
					
						for(Player pa : Bukkit.getOnlinePlayers()) {
							// The result's display name is clickable; hover shows Destin's state
							// and description.
							TextComponent message = new TextComponent(getdestinyitem().getItemMeta().getDisplayName());
							message.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, ""));
							message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Destin.getMsgEffectState()+"\n"+Destin.getDesc()).create()));
							pa.spigot().sendMessage(new BaseComponent[] {new TextComponent(Main.getTag() + " §b"+ target.getName()+" "+
									Main.getDestinymsg()+" "), message});
						}
												
						}											
						
					}
					
				}.runTaskTimer(main, 20, 3);
					
			}
		}

	@EventHandler
	public void closeInv(InventoryCloseEvent e) {
		
		Player p = (Player) e.getPlayer();
		Inventory inv = e.getInventory();
		
		// During p's spin, closing reopens the spin inventory one tick later. The extra add
		// balances the removal below, so p stays locked.
		if(listPlayerRun.contains(p)) {
			listPlayerEventsRun.add(p);
			Bukkit.getScheduler().runTask(main,() -> {
				p.openInventory(listitem.invrun);
			});
		}
		
		// Runs on every close of the spin inventory, including the forced ones above.
		if(inv.equals(listitem.invrun)) {
			listPlayerEventsRun.remove(p);
		}
		
		// Unlocks menu clicks once the command's inventory is closed.
		if(inv.equals(cmdclass.getInvtype()) && Commande.listPlayerEventsCmd.contains(p)) {
			Commande.listPlayerEventsCmd.remove(p);
		}
	}		
}
