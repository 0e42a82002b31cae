/*
 * Shows a flashing "RUN" title and subtitle on the client for a set number of ticks. showRunEffect
 * stores an end tick under the player's UUID and shows the title right away. On each pre-tick of
 * the local player, the handler compares tickCount with that end tick and clears the titles once
 * it is reached. Until then it refreshes the colour and subtitle on every fifth call.
 * stopRunEffect ends the effect early. The map and tickCounter are static and shared by all of
 * these paths.
 */
package selbetra.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "selbetra", value = Dist.CLIENT)
public class ScreenEffects {
    
    // Хранилище времени окончания для каждого игрока
    private static final Map<UUID, Integer> runEffectEndTime = new HashMap<>();
    
    // Счетчик тиков для анимации
    private static int tickCounter = 0;
    
    /**
     * Запустить эффект RUN на экране
     */
    public static void showRunEffect(int durationTicks) {
        Minecraft mc = Minecraft.getInstance();
        // With no player there is no UUID or tickCount to key on, so the call does nothing.
        if (mc.player == null) return;
        
        // Сохраняем время окончания
        runEffectEndTime.put(mc.player.getUUID(), mc.player.tickCount + durationTicks);
        // The end tick is the current tickCount plus the duration, e.g. 400 + 100 = 500. Resetting
        // the counter makes the first refresh land five handled ticks after the start.
        tickCounter = 0;
        
        // Моментальный заголовок
        if (mc.gui != null) {
            // Shown at once so the effect is visible before the tick handler's first refresh.
            mc.gui.setTitle(Component.literal("§c§lRUN"));
            mc.gui.setSubtitle(Component.literal("§4§lТЕБЯ ПРЕСЛЕДУЮТ!"));
        }
    }
    
    /**
     * Остановить эффект RUN
     */
    public static void stopRunEffect() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.gui != null) {
            // Removing the entry is what stops the tick handler from refreshing the titles later.
            runEffectEndTime.remove(mc.player.getUUID());
            mc.gui.setTitle(null);
            mc.gui.setSubtitle(null);
        }
    }
    
    @SubscribeEvent
    public static void onClientTick(PlayerTickEvent.Pre event) {
        // This skips server-side ticks of the player, and the next check skips other players seen
        // on this client.
        if (!event.getEntity().level().isClientSide) return;
        if (event.getEntity() != Minecraft.getInstance().player) return;
        
        UUID playerId = event.getEntity().getUUID();
        Minecraft mc = Minecraft.getInstance();
        
        // Если эффект активен
        if (runEffectEndTime.containsKey(playerId)) {
            int endTime = runEffectEndTime.get(playerId);
            int currentTime = event.getEntity().tickCount;
            
            // At tickCount 500 with end 500, the entry is removed and the titles are reset, so the
            // effect lasts exactly the stored duration.
            if (currentTime >= endTime) {
                // Время вышло
                runEffectEndTime.remove(playerId);
                if (mc.gui != null) {
                    mc.gui.setTitle(null);
                    mc.gui.setSubtitle(null);
                }
                return;
            }
            
            // Обновляем заголовок каждые 5 тиков
            if (mc.gui != null && currentTime < endTime) {
                tickCounter++;
                
                // The counter runs on handler calls, not on tickCount, so a refresh happens on
                // every fifth tick while the effect is active.
                if (tickCounter >= 5) {
                    tickCounter = 0;
                    
                    // Анимация цвета
                    String[] colors = {"§c", "§4", "§6", "§c"};
                    // The colour steps every 5 ticks of tickCount, e.g. 437 / 5 = 87, 87 % 4 = 3,
                    // which picks "§c".
                    int colorIndex = (currentTime / 5) % colors.length;
                    
                    mc.gui.setTitle(Component.literal(colors[colorIndex] + "§lRUN"));
                    
                    // Разные сабтайтлы для разнообразия
                    String[] subtitles = {
                        "БЕГИ!",
                        "СПАСАЙСЯ!",
                        "БЫСТРЕЕ!",
                        "ОХОТНИК!"
                    };
                    
                    // The subtitle steps every 10 ticks, e.g. 437 / 10 = 43, 43 % 4 = 3, which
                    // picks "ОХОТНИК!". It is only sampled at refresh time.
                    int subIndex = (currentTime / 10) % subtitles.length;
                    mc.gui.setSubtitle(Component.literal(
                        "§4§l" + subtitles[subIndex]
                    ));
                }
            }
        }
    }
}
