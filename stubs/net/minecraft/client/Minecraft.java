// Stand-in for the Minecraft game client.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final LocalPlayer player;
    public final Gui gui;
    private final SoundManager soundManager;

    public Minecraft(LocalPlayer player) {
        instance = this;
        // Fixed at construction in this stub; the game's player field is null outside a world.
        this.player = player;
        gui = new Gui(player.level());
        soundManager = new SoundManager(player.level());
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
