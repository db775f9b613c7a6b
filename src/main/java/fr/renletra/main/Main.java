/*
 * Loads the plugin config into static fields when the server enables the plugin, then creates the
 * command handler and the item lists, registers the event listener, and binds the rdd command. The
 * static getters let other classes read these values without a plugin reference. They hold null or
 * zero until onEnable has run, so any reader, such as ListItems, must be created after the config
 * section below, as the second half of onEnable does.
 */
package fr.renletra.main;

import fr.renletra.main.event.EventManager;
import fr.renletra.main.event.ListItems;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	//conf
	private static String colordestiny;
	private static String colorplayer;
	private static String tag;
	private static String rddmsg;
	private static String destinymsg;
	private static String invname;
	private static String clicgauche;
	private static String clicdroit;
	private static int itemidchangeplayer;
	private static short itemshortchangeplayer;
	private static String itemnamechangeplayer;
	private static String itemdescchangeplayer;
	private static int itemdecoid;
	private static short itemdecoshort;
	private static String rddinvname;
	private static String positive;
	private static String negative;

	@Override
	public void onEnable() {
		
		//CONFIGURATIONS
		saveDefaultConfig();
		 //Message
		tag = getConfig().getString("message.tag").replace('&', '§');
		// Each text value goes through replace('&', '§'), turning the config's ampersand notation
		// into Minecraft formatting codes, so "&6Hi" becomes "§6Hi". Each key must resolve to a
		// string, since replace is called directly on the result.
		rddmsg = getConfig().getString("message.msg-begin").replace('&', '§');
		destinymsg = getConfig().getString("message.msg-finish").replace('&', '§');
		colordestiny = getConfig().getString("message.color-destin").replace('&', '§');
		colorplayer = getConfig().getString("message.color-player").replace('&', '§');
		//Inventaire
		invname = getConfig().getString("inventory.invname").replace('&', '§');
		rddinvname = getConfig().getString("inventory.invdestinname").replace('&', '§');
		//Item Selection Joueur
		clicgauche = getConfig().getString("item-player.lore-clicgauche").replace('&', '§');
		clicdroit = getConfig().getString("item-player.lore-clicdroit").replace('&', '§');
		//Item Changement Joueur
		itemidchangeplayer = getConfig().getInt("item-change-player.id-item");
		// getInt yields 0 for a missing key, and the cast to short keeps only the low 16 bits, so
		// a configured 65540 would become 4.
		itemshortchangeplayer = (short) getConfig().getInt("item-change-player.byte-item");
		itemnamechangeplayer = getConfig().getString("item-change-player.item-name").replace('&', '§');
		itemdescchangeplayer = getConfig().getString("item-change-player.lore-item").replace('&', '§');
		//Decoration
		itemdecoid = getConfig().getInt("item-decoration.id-item");
		itemdecoshort = (short) getConfig().getInt("item-decoration.byte-item");
		//Effet
		positive = getConfig().getString("effectstate.msg-positive").replace('&', '§');
		negative = getConfig().getString("effectstate.msg-negative").replace('&', '§');
		
		//CLASSES ET EVENTS
		Commande cmdclass = new Commande(this);
		ListItems listitem = new ListItems();
		new EventManager(this, cmdclass, listitem).registerEvents();
		// getCommand returns null unless rdd is declared in plugin.yml. The same Commande instance
		// given to the listener also executes the command.
		getCommand("rdd").setExecutor(cmdclass);
		System.out.println("[RoueDuDestin] Plugin fait par ExampleDev");
	}
	
	public static String getTag(){
		return tag;
	}
	
	public static String getRddmsg(){
		return rddmsg;
	}
	
	public static String getDestinymsg(){
		return destinymsg;
	}
	
	public static String getInvname(){
		return invname;
	}
	
	public static String getClicgauche(){
		return clicgauche;
	}

	public static String getClicdroit() {
		return clicdroit;
	}

	public static int getItemidchangeplayer() {
		return itemidchangeplayer;
	}

	public static short getItemshortchangeplayer() {
		return itemshortchangeplayer;
	}

	public static String getItemnamechangeplayer() {
		return itemnamechangeplayer;
	}

	public static String getItemdescchangeplayer() {
		return itemdescchangeplayer;
	}

	public static int getItemdecoid() {
		return itemdecoid;
	}

	public static short getItemdecoshort() {
		return itemdecoshort;
	}

	public static String getRddinvname() {
		return rddinvname;
	}
	
	public static String getPositive(){
		return positive;
	}
	
	public static String getNegative(){
		return negative;
	}
	
	public static String getColordestiny(){
		return colordestiny;
	}
	
	public static String getColorplayer(){
		return colorplayer;
	}
	
	@Override
	public void onDisable() {
	}
}
