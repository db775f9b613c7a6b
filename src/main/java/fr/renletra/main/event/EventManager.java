/*
 * Holds the plugin, command handler and item lists, and registerEvents passes all three to one new
 * Listeners instance registered with Bukkit's plugin manager under this plugin.
 */
package fr.renletra.main.event;

import fr.renletra.main.Commande;
import fr.renletra.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class EventManager {

	private Main main;
	private Commande cmdclass;
	private ListItems listitem;
		
	public EventManager(Main main, Commande cmdclass, ListItems listitem){
		this.main = main;
		this.cmdclass = cmdclass;
		this.listitem = listitem;
	}
	
	public void registerEvents(){
		final PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Listeners(cmdclass, main, listitem), main);
	}
}
