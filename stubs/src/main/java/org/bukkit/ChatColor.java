// Stand-in for Bukkit's ChatColor: the colours NorviLin uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two of Bukkit's colours.
	 */
	RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
