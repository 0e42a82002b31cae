// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Each value() call builds a new SoundEvent; nothing is registered.
     */
    public static final Holder<SoundEvent> MUSIC_DISC_11 = () -> sound("music_disc.11");
    public static final SoundEvent ENDERMAN_STARE = sound("entity.enderman.stare");
    public static final SoundEvent ENDERMAN_SCREAM = sound("entity.enderman.scream");
    public static final SoundEvent PLAYER_ATTACK_CRIT = sound("entity.player.attack.crit");

    private static SoundEvent sound(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
