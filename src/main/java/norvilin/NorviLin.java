/*
 * Filters player chat and player commands against two string lists loaded from the plugin config,
 * and lets staff edit those lists in game. onEnable registers the class as its own listener. The
 * chat handler rewrites matching text, and the command handler cancels matching commands. The abw
 * and abc commands share the two list fields with both handlers: add and remove change a list and
 * write it back to the config, and reload replaces both lists from disk.
 */
package norvilin;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class NorviLin extends JavaPlugin implements Listener {
	
	/**
	 * Both lists are read from the config keys badwords and badcommands when the plugin object is
	 * built. Add and remove change them in place, and reload replaces them.
	 */
	private List<String> badwords = getConfig().getStringList("badwords");
	private List<String> badcommands = getConfig().getStringList("badcommands");
	
	/**
	 * Registering here lets both handlers below receive events; without it neither filter runs.
	 */
	public void onEnable() {
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("abw")) {
			
			// With no subcommand, only the usage list is shown. A first argument that matches no
			// branch below sends nothing at all.
			if (args.length == 0) {

				sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED + "Commands:");
				sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED
						+ "/abw add <badword>");
				sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED
						+ "/abw remove <badword>");
				sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED
						+ "/abw list");
				sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED
						+ "/abw about");
				sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED
						+ "/abw reload");
				
			} else {
				if (args[0].equalsIgnoreCase("add")) {

					if (args.length == 1) {

						sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED
								+ "/abw add <badword>");
					} else {

						if (sender.hasPermission("antibadword.badword.add")) {
							// Only args[1] is stored, so a phrase with spaces cannot be added as
							// one entry, and a repeated add keeps duplicates. Matching later is
							// case-sensitive, so the exact spelling added is what gets filtered.
							badwords.add(args[1]);
							getConfig().set("badwords", badwords);
							// Setting the list and then saving keeps the file in step with memory,
							// so the entry survives a restart and a later reload.
							saveConfig();

							sender.sendMessage(ABWPrefix.getPrefix()
									+ ChatColor.GREEN + "The bad word "
									+ '"' + args[1] + '"'
									+ " has been added.");
						} else {
							sender.sendMessage(ABWPrefix.getPrefix()
									+ ChatColor.RED
									+ "You do not have permission to add a bad word.");
						}
					}
				} else if (args[0].equalsIgnoreCase("remove")) {

					if (args.length == 1) {
						sender.sendMessage(ABWPrefix.getPrefix()
								+ ChatColor.RED
								+ "/abw remove <badword>");
					} else {
						if (sender.hasPermission("antibadword.badword.remove")) {
							// List.remove drops only the first equal entry, so a word added twice
							// needs two removes before it stops being filtered.
							badwords.remove(args[1]);
							getConfig().set("badwords", badwords);
							saveConfig();

							sender.sendMessage(ABWPrefix.getPrefix()
									+ ChatColor.GREEN + "The bad word "
									+ '"' + args[1] + '"'
									+ " has been removed.");
						} else {
							sender.sendMessage(ABWPrefix.getPrefix()
									+ ChatColor.RED
									+ "You do not have permission to remove a bad word.");
						}
					}
				} else if (args[0].equalsIgnoreCase("list")) {

					// The count comes from the in-memory list and the entries come from the
					// config; add, remove and reload keep both in step. Neither list nor about
					// checks a permission.
					sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.GOLD + "Bad words (" + badwords.size() + "): " + this.getConfig().getStringList("badwords"));
					
				} else if (args[0].equalsIgnoreCase("about")) {

					sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.GOLD + "Name: AntiBadWord");
					sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.GOLD + "Version: 1.0");
					sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.GOLD + "Author: ExampleDev");
					
				} else if (args[0].equalsIgnoreCase("reload")) {

					if (sender.hasPermission("antibadword.reload")) {
						reloadConfig();
						// Both lists are refreshed here, so /abw reload also updates the bad
						// commands, and /abc reload below likewise updates both.
						badwords = getConfig().getStringList("badwords");
						badcommands = getConfig().getStringList("badcommands");
						sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.GREEN + "The config has been reloaded.");
					} else {
						sender.sendMessage(ABWPrefix.getPrefix() + ChatColor.RED + "You do not have permission to reload AntiBadWord.");
					}
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("abc")) {
			
			if (args.length == 0) {

				sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED + "Commands:");
				sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED
						+ "/abc add <badcommand>");
				sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED
						+ "/abc remove <badcommand>");
				sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED
						+ "/abc list");
				sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED
						+ "/abc about");
				sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED
						+ "/abc reload");
				
			} else {
				if (args[0].equalsIgnoreCase("add")) {

					if (args.length == 1) {

						sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED
								+ "/abc add <badcommand>");
					} else {

						if (sender.hasPermission("antibadcommand.badcommand.add")) {
							// Entries are compared with the raw command text, which includes its
							// leading slash, so an entry of /op is needed to block /op.
							badcommands.add(args[1]);
							getConfig().set("badcommands", badcommands);
							saveConfig();

							sender.sendMessage(ABCPrefix.getPrefix()
									+ ChatColor.GREEN + "The bad command "
									+ '"' + args[1] + '"'
									+ " has been added.");
						} else {
							sender.sendMessage(ABCPrefix.getPrefix()
									+ ChatColor.RED
									+ "You do not have permission to add a bad command.");
						}
					}
				} else if (args[0].equalsIgnoreCase("remove")) {

					if (args.length == 1) {
						sender.sendMessage(ABCPrefix.getPrefix()
								+ ChatColor.RED
								+ "/abc remove <badcommand>");
					} else {
						if (sender.hasPermission("antibadcommand.badcommand.remove")) {
							badcommands.remove(args[1]);
							getConfig().set("badcommands", badcommands);
							saveConfig();

							sender.sendMessage(ABCPrefix.getPrefix()
									+ ChatColor.GREEN + "The bad command "
									+ '"' + args[1] + '"'
									+ " has been removed.");
						} else {
							sender.sendMessage(ABCPrefix.getPrefix()
									+ ChatColor.RED
									+ "You do not have permission to remove a bad command.");
						}
					}
				} else if (args[0].equalsIgnoreCase("list")) {

					sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.GOLD + "Bad commands (" + badcommands.size() + "): " + this.getConfig().getStringList("badcommands"));
					
				} else if (args[0].equalsIgnoreCase("about")) {

					sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.GOLD + "Name: AntiBadCommand");
					sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.GOLD + "Version: 1.0");
					sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.GOLD + "Author: ExampleDev");
					
				} else if (args[0].equalsIgnoreCase("reload")) {

					if (sender.hasPermission("antibadcommand.reload")) {
						reloadConfig();
						badwords = getConfig().getStringList("badwords");
						badcommands = getConfig().getStringList("badcommands");
						sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.GREEN + "The config has been reloaded.");
					} else {
						sender.sendMessage(ABCPrefix.getPrefix() + ChatColor.RED + "You do not have permission to reload AntiBadCommand.");
					}
				}
			}
		}
		return false;
	}
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent chat) {
		
		// Each word is checked against the message as already rewritten by earlier words. With
		// badwords [foo], the message foo foo becomes [No Bad Word] [No Bad Word], and the player
		// gets one warning for that word, so one warning per matching entry in total.
		for(String bad : badwords) {
			
			if(chat.getMessage().contains(bad)) {
				chat.setMessage(chat.getMessage().replace(bad, "[No Bad Word]"));
				chat.getPlayer().sendMessage(ABWPrefix.getPrefix() + ChatColor.RED + "You said a bad word.");
			}
		}
	}
	
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent cmd) {
		
		for(String bad : badcommands) {
			
			// Matching is a case-sensitive prefix test, so an entry /op also blocks /ops and /op
			// me, while /OP passes. A message that matches several entries is cancelled, with one
			// warning per matching entry.
			if(cmd.getMessage().startsWith(bad)) {
				cmd.setCancelled(true);
				cmd.getPlayer().sendMessage(ABCPrefix.getPrefix() + ChatColor.RED + "You written a bad command.");
			} else if(cmd.getMessage().startsWith("/abc")){
				// keep the plugin's own command usable
				cmd.setCancelled(false);
			}
		}
	}
}
