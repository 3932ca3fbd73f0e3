// Stand-in for the Minecraft server: loads one plugin by the plugin.yml in its jar and plays one player's typed lines.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Object>) description.get("commands");
		File dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin = JavaPlugin.load(this, dataFolder, loader.loadClass((String) description.get("main")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// a line that starts with "/" is a command; any other is chat, which every player (here the one) reads
	public void play(Player player, String line) throws ReflectiveOperationException {
		if (!line.startsWith("/")) {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line);
			pluginManager.callEvent(chat);
			// Every chat line is shown as coming from "player", unlike Bukkit, which formats it
			// with the sender's display name.
			player.sendMessage("<player> " + chat.getMessage());
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String[] words = line.substring(1).split(" ");
		if (commands.containsKey(words[0])) {
			// The return value of onCommand is ignored here, while Bukkit sends the command's
			// usage from plugin.yml when it returns false.
			plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			player.sendMessage("Unknown command.");
		}
	}

	// arguments: the plugin's jar, then the permissions that the player holds
	public static void main(String[] args) throws Exception {
		List<String> permissions = Arrays.asList(args).subList(1, args.length);
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		Server server = new Server(loader, new File("plugins"));
		Player player = new Player() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				return permissions.contains(name);
			}
		};
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.play(player, in.nextLine());
		}
	}
}
