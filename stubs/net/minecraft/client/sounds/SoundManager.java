// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.level.Level;

public class SoundManager {
    private final Level level;

    public SoundManager(Level level) {
        this.level = level;
    }

    public void play(SoundInstance sound) {
        // Only logs; the game plays the sound.
        level.log(level.name, "sound play " + sound.getLocation());
    }

    public void stop(SoundInstance sound) {
        level.log(level.name, "sound stop " + sound.getLocation());
    }
}
