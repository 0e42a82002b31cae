/*
 * Checks that each player's hunter setting is kept in config/selbetra_data.json and read back.
 * status must report it, reload must swap in the file's contents, and a second server process
 * started in the same folder must still hunt the player. HunterDataStorage must write only enabled
 * UUIDs. startServer runs Main in its own JVM on the test classpath, feeds it one line and returns
 * all it printed.
 */
package selbetra.permission;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selbetra.Console.assertContains;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.Main;
import selbetra.Console;

class SavedSettingsTest {
    private static final Path DATA = Path.of("config/selbetra_data.json");

    @Test
    void statusTellsWhetherTheHunterIsOn() throws Exception {
        Console console = new Console("Kim", "Lou");
        console.run("/hunter target Kim true");
        assertContains(console.run("/hunter status Kim"), "[Server] §6Охотник для Kim: §aвключён");
        assertContains(console.run("/hunter status Lou"), "[Server] §6Охотник для Lou: §cвыключен");
    }

    @Test
    void reloadAppliesTheFileToThePlayersOnline() throws Exception {
        Console console = new Console("Max", "Ned");
        console.run("/hunter target Max true");
        Files.writeString(DATA, "{\"" + console.main.player("Ned").getUUID() + "\": true}");
        console.run("/hunter reload");
        // Max was on only in memory and the file lacks him, so reload turns him off.
        assertContains(console.run("/hunter status Max"), "§cвыключен");
        assertContains(console.run("/hunter status Ned"), "§aвключён");
    }

    @Test
    void playerEnabledBeforeARestartIsHuntedAfterIt(@TempDir Path folder) throws Exception {
        startServer(folder, "/hunter target Oda true");
        // The second process only ticks, so the RUN title can only come from the setting the first
        // one saved in the shared folder.
        assertContains(startServer(folder, "tick"), "[Oda] packet ClientboundSetTitleTextPacket[text=§c§lRUN (bold)]");
    }

    @Test
    void storageWritesEnabledPlayersOnlyAndReadsWhatTheFileHolds() throws Exception {
        UUID on = UUID.randomUUID();
        UUID off = UUID.randomUUID();
        Files.createDirectories(DATA.getParent());
        HunterDataStorage.setSavedStatus(on, true);
        HunterDataStorage.setSavedStatus(off, true);
        HunterDataStorage.setSavedStatus(off, false);
        String saved = Files.readString(DATA);
        assertTrue(saved.contains(on.toString()));
        assertFalse(saved.contains(off.toString()));

        Files.delete(DATA);
        // With the file gone, load leaves on enabled.
        HunterDataStorage.load();
        assertTrue(HunterDataStorage.getSavedStatus(on));
        Files.writeString(DATA, "{\"" + on + "\": true");
        // A file missing its closing brace still leaves on enabled after load.
        HunterDataStorage.load();
        assertTrue(HunterDataStorage.getSavedStatus(on));
        Files.writeString(DATA, "");
        // An empty file clears it.
        HunterDataStorage.load();
        assertFalse(HunterDataStorage.getSavedStatus(on));
    }

    private static String startServer(Path folder, String line) throws Exception {
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), Main.class.getName(), "Oda")
            .directory(folder.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream input = server.getOutputStream()) {
            input.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // readAllBytes returns only when the process closes its output, so this waits for the
        // server to end.
        return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
