package fr.renletra.main.utils;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Sounds {

	private Player player;

	public Sounds(Player player) {
		this.player = player;
	}

	/**
	 * Heard by this player alone, at its own location.
	 */
	public void playSound(Sound sound) {
		player.playSound(player.getLocation(), sound, 1.0F, 1.0F);
	}
}
