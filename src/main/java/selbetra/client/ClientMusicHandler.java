/*
 * Plays music disc 11 on the client and stops it again, driven by a static flag. startMusic only
 * sets the flag, and the next tick of the local player creates and starts the sound. stopMusic
 * clears the flag and stops the sound at once. The tick handler and both methods share
 * currentMusic and musicShouldPlay, which keep the desired state and the actual state in line.
 */
package selbetra.client;

import selbetra.SelbeTra;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "selbetra", value = Dist.CLIENT)
public class ClientMusicHandler {
    
    /**
     * The instance handed to the sound manager; it is kept so the same object can be passed to
     * stop. Null means this handler has nothing playing.
     */
    private static SoundInstance currentMusic = null;
    /**
     * The wanted state, written only by startMusic and stopMusic and read each local-player tick.
     */
    private static boolean musicShouldPlay = false;
    
    @SubscribeEvent
    public static void onClientTick(PlayerTickEvent.Post event) {
        // Only the local player's tick on the client thread plays the music.
        if (event.getEntity() != Minecraft.getInstance().player) return;
        
        // Запускаем музыку если нужно
        if (musicShouldPlay && currentMusic == null) {
            // Ищем пластинку 11 (которая уже есть в игре)
            // Это обычная пластинка с музыкой
            try {
                // Создаем музыку из пластинки 11
                currentMusic = SimpleSoundInstance.forMusic(
                    SoundEvents.MUSIC_DISC_11.value()
                );
                
                // currentMusic is already assigned here, so if play throws, the null check above
                // stops later ticks from retrying until stopMusic clears it.
                Minecraft.getInstance().getSoundManager().play(currentMusic);
                SelbeTra.LOGGER.info("Музыка (пластинка 11) запущена!");
                
            } catch (Exception e) {
                SelbeTra.LOGGER.error("Ошибка запуска музыки: {}", e.getMessage());
            }
        }
        
        // Останавливаем музыку если нужно
        if (!musicShouldPlay && currentMusic != null) {
            Minecraft.getInstance().getSoundManager().stop(currentMusic);
            currentMusic = null;
            SelbeTra.LOGGER.info("Музыка остановлена");
        }
    }
    
    /**
     * Начать музыку
     */
    public static void startMusic() {
        // No sound starts in this call; it begins on the next local-player tick.
        musicShouldPlay = true;
        SelbeTra.LOGGER.info("ClientMusicHandler: startMusic() вызван");
    }
    
    /**
     * Остановить музыку
     */
    public static void stopMusic() {
        // Unlike startMusic, this stops the sound immediately. Nulling the reference means a later
        // startMusic builds a fresh instance.
        musicShouldPlay = false;
        if (currentMusic != null) {
            Minecraft.getInstance().getSoundManager().stop(currentMusic);
            currentMusic = null;
        }
        SelbeTra.LOGGER.info("ClientMusicHandler: stopMusic() вызван");
    }
}
