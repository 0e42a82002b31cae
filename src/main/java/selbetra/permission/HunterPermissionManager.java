/*
 * Tracks in memory which players have hunter mode on, and mirrors each change into
 * HunterDataStorage so it is also written to the config file. Only true is ever stored, so a
 * present key means enabled.
 */
package selbetra.permission;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class HunterPermissionManager
{
    // Список игроков, на которых распространяется действие
    private static final Map<UUID, Boolean> hunterEnabled = new HashMap<>();

    public static boolean isHunterEnabledFor(ServerPlayer player)
    {
        return hunterEnabled.getOrDefault(player.getUUID(), false);
    }

    public static void setHunterEnabled(ServerPlayer player, boolean enabled)
    {
        UUID uuid = player.getUUID();
        if(enabled)
        {
            hunterEnabled.put(uuid, true);
        } else
        {
            // Removing rather than storing false keeps hasForcedStatus and isHunterEnabledFor
            // giving the same answer.
            hunterEnabled.remove(uuid);
        }
        HunterDataStorage.setSavedStatus(uuid, enabled);
    }

    public static boolean hasForcedStatus(ServerPlayer player)
    {
        return hunterEnabled.containsKey(player.getUUID());
    }

    public static void removeFromForceList(ServerPlayer player)
    {
        hunterEnabled.remove(player.getUUID());
        // This has the same effect as setHunterEnabled with false: both the memory entry and the
        // saved entry are dropped.
        HunterDataStorage.setSavedStatus(player.getUUID(), false);
    }

    public static Map<UUID, Boolean> getAllEnabledPlayers() {
        // Возвращаем копию
        return new HashMap<>(hunterEnabled);
    }
}
