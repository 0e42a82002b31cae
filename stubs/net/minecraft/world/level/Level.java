// Stand-in for Minecraft's Level: its side, its entities, and the printed lines of what happens in it.
package net.minecraft.world.level;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean isClientSide;
    public final String name;
    public final List<Entity> entities = new ArrayList<>();
    private final PrintStream out;

    public Level(boolean isClientSide, String name, PrintStream out) {
        this.isClientSide = isClientSide;
        this.name = name;
        this.out = out;
    }

    public void log(String who, String what) {
        out.println("[" + who + "] " + what);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Prints one line and ignores except; Minecraft sends the sound to nearby players other
        // than except.
        log(name, "sound " + sound + " " + source + " " + volume + " " + pitch + " at " + pos);
    }
}
