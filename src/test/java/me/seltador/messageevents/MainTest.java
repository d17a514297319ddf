/*
 * Runs the plug-in end to end through the Server stub, typing chat and command lines into standard
 * input and checking what players and the console are sent. Each run call starts a fresh server
 * with no players, and each test deletes the config first so the default one is copied.
 */
package me.seltador.messageevents;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.Test;

public class MainTest {
	static final Path CONFIG = Paths.get("plugins/MessageEvents/config.yml");
	static final String PLAIN = "Alex <- {\"extra\":[{\"text\":\"\\u003cAlex\\u003e hi\"}],\"text\":\"\"}\n";

	static InputStream lines(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	static String run(InputStream in, String... args) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(in);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		org.bukkit.Server.main(args);
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test
	public void chatReachesEveryOnlinePlayerAsOneComponent() throws Exception {
		Files.deleteIfExists(CONFIG);
		String out = run(lines("Alex: hi\nBea: yo\n"));
		// Alex's line reaches only Alex, the only one who has typed so far; Bea's line reaches
		// Alex and Bea, so 1 + 2 = 3 lines.
		assertEquals(3, out.split("\n").length);
		assertTrue(out.endsWith("Bea <- {\"extra\":[{\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/msg %player_name% \"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"text\":\"\"},{\"text\":\"§6%player_name%\\n\"},{\"text\":\"§7Click to message\"}]},\"extra\":[{\"text\":\"\\u003cBea\\u003e \"}],\"text\":\"\"},{\"text\":\"yo\"}],\"text\":\"\"}\n"));
		// An empty plugin registered as PlaceholderAPI makes %player_name% come out as Alex, where
		// above it stayed literal.
		out = run(lines("Alex: hi\n"), "PlaceholderAPI");
		assertTrue(out.contains("\"/msg Alex \"") && out.contains("§6Alex\\n"));
	}

	@Test
	public void reloadNeedsThePermissionAndAppliesAnEditedConfigThatIsKept() throws Exception {
		Files.deleteIfExists(CONFIG);
		// The middle stream writes hover: false to the config when read and then ends, so the file
		// changes before the CONSOLE reload while chat before that reload still uses the loaded
		// config.
		String out = run(new SequenceInputStream(new SequenceInputStream(lines("Alex: /mev reload\nCONSOLE: /mev\n"), new InputStream() {
			public int read() throws IOException {
				Files.write(CONFIG, "hover: false\n".getBytes());
				return -1;
			}
		}), lines("Alex: hi\nCONSOLE: /mev reload\nAlex: hi\n")));
		assertTrue(out.startsWith("Alex <- §cYou don't have permissions"));
		assertTrue(out.contains("§cUsage: /mev reload\nAlex <- {\"extra\":[{\"clickEvent\""));
		assertTrue(out.endsWith("CONSOLE <- §aConfig of MessageEvents has been successfully reloaded!\n" + PLAIN));
		// A new run keeps the edited file rather than copying the default, so chat stays plain.
		assertEquals(PLAIN, run(lines("Alex: hi\n")));
	}
}
