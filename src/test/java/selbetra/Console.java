/*
 * Wraps a Main that prints into an in-memory UTF-8 buffer, so tests can feed it command lines and
 * get back only the text those lines added. near and hunter both read the first overworld entity,
 * so they expect the hunter to be the first or only one.
 */
package selbetra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;
import selbetra.entity.HunterEntity;

// The stand-in console in the test's process: each run hands back what its lines printed.
public class Console {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public final Main main;

    public Console(String... args) throws Exception {
        main = new Main(new PrintStream(bytes, true, StandardCharsets.UTF_8), args);
    }

    public String printed() {
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public String run(String... lines) {
        // This is the offset in the decoded text before these lines, so the substring after it
        // drops output from construction and from earlier runs.
        int start = printed().length();
        for (String line : lines) {
            main.run(line);
        }
        return printed().substring(start);
    }

    // Puts the player this far from the hunter and ticks once.
    public String near(String player, double distance) {
        HunterEntity hunter = hunter();
        // The player lands distance blocks toward -X at y 64. For example, a hunter at x 10 and a
        // distance of 7 put the player at x 3.0.
        return run("tp " + player + " " + (hunter.getX() - distance) + " 64 " + hunter.getZ(), "tick");
    }

    public HunterEntity hunter() {
        return (HunterEntity) main.server.overworld().entities.stream().findFirst().orElse(null);
    }

    public static void assertContains(String printed, String... parts) {
        for (String part : parts) {
            assertTrue(printed.contains(part), () -> "missing \"" + part + "\" in:\n" + printed);
        }
    }
}
