/*
 * Passes Main's positive and negative effect-state strings through as static getters.
 */
package fr.renletra.main.utils;

import fr.renletra.main.Main;

public class EffectState {

	public static String getPositive() {
		return Main.getPositive();
	}
	
	public static String getNegative() {
		return Main.getNegative();
	}
}
