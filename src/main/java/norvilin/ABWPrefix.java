/*
 * Builds the red and green bracketed chat prefix for the plugin's AntiBadWord messages,
 * statically, so callers need no instance.
 */
package norvilin;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class ABWPrefix extends JavaPlugin {
	
	public static String getPrefix() {
		return ChatColor.RED + "[" + ChatColor.GREEN + "AntiBadWord" + ChatColor.RED + "] ";
	}

}
