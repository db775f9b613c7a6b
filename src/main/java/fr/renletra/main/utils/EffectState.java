package fr.renletra.main.utils;

import fr.renletra.main.Main;

public class EffectState {

	/**
	 * Returns a String from Main, not a boolean, despite the name.
	 */
	public static String isPositive() {
		return Main.getPositive();
	}
	
	public static String isNegative() {
		return Main.getNegative();
	}
}
