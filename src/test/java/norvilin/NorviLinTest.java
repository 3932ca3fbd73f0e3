/*
 * Drives the plugin end to end through Server: each test types lines as one player and checks the
 * tail of the text that player reads. Before every test, the server is built anew from the
 * plugin.yml on the test class path, with a fresh temporary plugins folder, so tests share no
 * config. The player records messages without colour codes and answers every permission check from
 * one flag.
 */
package norvilin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NorviLinTest {
	@TempDir
	File plugins;
	private final List<String> messages = new ArrayList<>();
	private boolean permitted = true;
	private final Player player = new Player() {
		public void sendMessage(String message) {
			// Removes each section sign and the character after it, which are the colour codes
			// ChatColor emits, so the expected texts stay plain.
			messages.add(message.replaceAll("\u00a7.", ""));
		}

		public boolean hasPermission(String name) {
			// One flag answers every permission, so setting it to false refuses all the commands
			// that follow.
			return permitted;
		}
	};
	private Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(getClass().getClassLoader(), plugins);
	}

	// the player types the line; what they read ends with the expected text
	private void says(String line, String expected) throws Exception {
		messages.clear();
		server.play(player, line);
		String read = String.join("\n", messages);
		// Only the ending is checked, so notices sent before the echoed chat line don't break a
		// match.
		assertTrue(read.endsWith(expected), line + " -> " + read);
	}

	@Test
	void badWordsAreSavedListedHiddenAndRemoved() throws Exception {
		says("/abw add darn", "The bad word \"darn\" has been added.");
		assertTrue(Files.readString(new File(plugins, "NorviLin/config.yml").toPath()).contains("darn"));
		says("/abw list", "Bad words (1): [darn]");
		says("oh darn it", "You said a bad word.\n<player> oh [No Bad Word] it");
		says("/abw remove darn", "The bad word \"darn\" has been removed.");
		says("darn", "<player> darn");
	}

	@Test
	void badCommandsAreCancelledAndAbcStillRuns() throws Exception {
		says("/abc add /kill", "The bad command \"/kill\" has been added.");
		says("/kill me", "You written a bad command.");
		says("/abc list", "Bad commands (1): [/kill]");
		says("/abc remove /kill", "The bad command \"/kill\" has been removed.");
		// Once removed, /kill reaches the server, which prints Unknown command. for any name
		// missing from plugin.yml's commands.
		says("/kill me", "Unknown command.");
	}

	@Test
	void noArgumentPrintsHelpAndAboutPrintsNameVersionAuthor() throws Exception {
		says("/abw", "[AntiBadWord] /abw about\n[AntiBadWord] /abw reload");
		says("/abc", "[AntiBadCommand] /abc about\n[AntiBadCommand] /abc reload");
		says("/abc about", "Name: AntiBadCommand\n[AntiBadCommand] Version: 1.0\n[AntiBadCommand] Author: ExampleDev");
		says("/abw about", "Name: AntiBadWord\n[AntiBadWord] Version: 1.0\n[AntiBadWord] Author: ExampleDev");
	}

	@Test
	void reloadTakesBothListsFromTheEditedConfig() throws Exception {
		new File(plugins, "NorviLin").mkdir();
		// Only /abc reload is run, yet both lists must come from this file.
		Files.writeString(new File(plugins, "NorviLin/config.yml").toPath(), "badwords: [darn]\nbadcommands: [/kill]");
		says("/abc reload", "The config has been reloaded.");
		says("/abw list", "Bad words (1): [darn]");
		says("darn", "<player> [No Bad Word]");
		says("/kill", "You written a bad command.");
	}

	@Test
	void missingWordPrintsUsageAndMissingPermissionIsRefused() throws Exception {
		says("/abw add", "[AntiBadWord] /abw add <badword>");
		says("/abc remove", "[AntiBadCommand] /abc remove <badcommand>");
		permitted = false;
		says("/abc add /kill", "You do not have permission to add a bad command.");
		says("/abw remove darn", "You do not have permission to remove a bad word.");
		says("/abw reload", "You do not have permission to reload AntiBadWord.");
		says("/abc reload", "You do not have permission to reload AntiBadCommand.");
		// None of these commands, whether refused or only printing usage, may create config.yml.
		assertFalse(new File(plugins, "NorviLin/config.yml").exists());
	}
}
