// Stand-in for the dedicated server's console (with "client" first, also a game client): loads the mod, starts the
// server, logs in the named players, then runs the lines typed at it.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import selbetra.client.ClientMusicHandler;
import selbetra.client.ScreenEffects;

public class Main {
    public final ModLoader loader;
    public final MinecraftServer server;
    private LocalPlayer localPlayer;

    public Main(PrintStream out, String... args) throws Exception {
        List<String> names = new ArrayList<>(List.of(args));
        boolean client = names.remove("client");
        new File("config").mkdirs();
        loader = new ModLoader(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        server = new MinecraftServer(out);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        for (String name : names) {
            ServerPlayer player = new ServerPlayer(server, name);
            player.setPos(0.5, ServerLevel.SURFACE, 0.5);
            server.getPlayerList().getPlayers().add(player);
            server.overworld().log(name, "joined");
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        }
        if (client) {
            localPlayer = new LocalPlayer(new Level(true, "client", out), names.get(0));
            new Minecraft(localPlayer);
            loader.renderers.forEach((type, provider) -> {
                EntityRenderer<?> renderer = provider.create(new EntityRendererProvider.Context());
                localPlayer.level().log("client", "renderer for " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + ": "
                        + renderer.getClass().getSimpleName() + ", texture " + renderer.getTextureLocation(null));
            });
        }
    }

    public static void main(String[] args) throws Exception {
        Main console = new Main(new PrintStream(System.out, true, StandardCharsets.UTF_8), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // "stop" just ends the loop, whereas Minecraft's stop command saves the world before
        // shutting down.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                console.run(line.trim());
            }
        }
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        try {
            if (line.startsWith("/") || words.length > 1 && words[1].startsWith("/")) {
                CommandSourceStack source = line.startsWith("/") ? server.createCommandSourceStack()
                        : player(words[0]).createCommandSourceStack();
                server.getCommands().performPrefixedCommand(source, line.substring(line.indexOf('/')));
            } else if (words[0].equals("tick")) {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    // Time moves only when a tick line is typed; Minecraft's server ticks itself
                    // twenty times a second.
                    server.tickServer();
                    if (localPlayer != null) {
                        localPlayer.tick();
                    }
                }
            } else if (words[0].equals("tp")) {
                player(words[1]).setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            } else if (words[0].equals("hit")) {
                // What the host's melee AI does when the hunter reaches its target.
                ServerPlayer player = player(words[1]);
                for (Entity entity : List.copyOf(server.overworld().entities)) {
                    if (entity instanceof Mob mob && mob.getTarget() == player) {
                        mob.doHurtTarget(player);
                    }
                }
            } else if (words[0].equals("kill")) {
                ServerPlayer player = player(words[1]);
                player.setHealth(0);
                NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
                // Health is restored straight after the death event, so the player neither dies
                // nor respawns as in the game.
                player.setHealth(player.getMaxHealth());
            } else if (localPlayer != null && line.equals("music start")) {
                ClientMusicHandler.startMusic();
            } else if (localPlayer != null && line.equals("music stop")) {
                ClientMusicHandler.stopMusic();
            } else if (localPlayer != null && line.equals("screen stop")) {
                ScreenEffects.stopRunEffect();
            } else if (localPlayer != null && words[0].equals("screen")) {
                ScreenEffects.showRunEffect(Integer.parseInt(words[1]));
            } else {
                throw new IllegalArgumentException("Unknown console line: " + line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.overworld().log("Server", "error: " + e.getMessage());
        }
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) {
            throw new IllegalArgumentException("No player was found: " + name);
        }
        return player;
    }
}
