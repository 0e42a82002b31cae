// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(ResourceLocation getLocation) implements SoundInstance {

    public static SimpleSoundInstance forMusic(SoundEvent sound) {
        // Keeps only the sound's location.
        return new SimpleSoundInstance(sound.location());
    }
}
