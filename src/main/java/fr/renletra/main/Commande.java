/*
 * Handles the "rdd" command sent by a player. It draws a random online player as the target,
 * announces that player to everyone, teleports the sender to them and opens a 27-slot menu. The
 * menu shows the target's head and a change-target item between decorated top and bottom rows. The
 * first use builds that menu and records the sender in both static lists; later uses only reopen
 * the stored menu. The target is static and shared, while the menu and its name are kept per
 * instance.
 */
package fr.renletra.main;

import fr.renletra.main.utils.ItemBuilder;
import fr.renletra.main.utils.NewItemHead;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Commande implements CommandExecutor {



    /**
     * Static, so one target is shared by every instance and replaced whenever any player uses the
     * command for the first time.
     */
    private static Player playertarget;

    public void setplayertarget(Player p){
        Commande.playertarget = p;
    }

    public static Player getplayertarget(){
        return playertarget;
    }



    private String invname;

    public void setInvname(String n) { this.invname = n;}

    public String getInvname(){ return invname;}

    private Inventory invtype;

    public void setInvtype(Inventory i) { this.invtype = i;}

    public Inventory getInvtype(){ return  invtype;}

    /**
     * Holds players who have run the command once; membership decides whether a new target is
     * drawn or the stored menu is reopened.
     */
    public static List<Player> listPlayerCmd = new ArrayList<>();
    /**
     * Appended on every use, first or repeat, without a membership check, so a player can appear
     * here more than once.
     */
    public static List<Player> listPlayerEventsCmd = new ArrayList<>();

    public Main main;

    public Commande(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {

        if (sender instanceof Player && cmd.getName().equalsIgnoreCase("rdd")) {

            Player p = (Player) sender;

                // Any argument makes the command return false; only the no-argument form does any
                // work.
                if (args.length > 0) {
                    return false;
                } else if (args.length == 0) {



                        if(!listPlayerCmd.contains(p)) {


                            List<? extends Player> online = new ArrayList<>(Bukkit.getOnlinePlayers());
                            Random r = new Random();
                            // The online list includes the sender, so the bound is at least one
                            // and the sender can be drawn as their own target.
                            int index = r.nextInt(online.size());
                            Player randomPlayer = online.get(index);
                            setplayertarget(randomPlayer);
                            listPlayerCmd.add(p);
                            listPlayerEventsCmd.add(p);

                            for(Player pa: Bukkit.getOnlinePlayers()){
                                pa.sendMessage(Main.getTag()+" "+Main.getRddmsg()+" "+Main.getColorplayer()+randomPlayer.getName());
                            }

                            // A null holder with 27 slots gives three rows of nine: slots 0-8,
                            // 9-17 and 18-26.
                            Inventory inv = Bukkit.createInventory(null, 27, Main.getInvname());

                            ItemStack changeplayer = ItemBuilder.of(Main.getItemidchangeplayer(), 1, Main.getItemshortchangeplayer()).name(Main.getItemnamechangeplayer())
                                    .lore("§7Changer la cible", "§7de la roue du destin.", " ", Main.getItemdescchangeplayer()).build();
                            inv.setItem(15, changeplayer);
                            inv.setItem(11, NewItemHead.createhead(randomPlayer.getName(), Main.getColorplayer() + randomPlayer.getName(), Arrays.asList("§7Joueur ciblé par", "§7la roue du destin", " ", Main.getClicgauche(), Main.getClicdroit())));
                            // top and bottom rows are filled with decoration items
                            for (int i = 0; i < 9; i++) {
                                inv.setItem(i, ItemBuilder
                                        .of(Main.getItemdecoid(), 1, Main.getItemdecoshort()).name("").build());
                            }
                            // Slots 18 to 26 form the bottom row; in the middle row only slots 11
                            // and 15 are filled.
                            for (int i = 18; i < 27; i++) {
                                inv.setItem(i, ItemBuilder
                                        .of(Main.getItemdecoid(), 1, Main.getItemdecoshort()).name("").build());
                            }

                            p.teleport(randomPlayer);
                            p.openInventory(inv);
                            // Keeps the menu so a repeat use reopens this same inventory instead
                            // of building a new one.
                            setInvtype(inv);
                            setInvname(inv.getName());

                        }
                        else if(listPlayerCmd.contains(p)) {
                            listPlayerEventsCmd.add(p);
                            // Reopens the inventory stored on this instance; no new target is
                            // drawn and nothing is announced.
                            p.openInventory(invtype);
                        }
                    }
            }

       // Also returns true when the sender is not a player or the name is not "rdd", so Bukkit
       // shows usage only when arguments were given.
       return true;
    }

}
