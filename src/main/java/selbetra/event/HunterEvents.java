/*
 * Runs a per-player hunter event on the server, driven by player ticks. Each enabled player counts
 * down a spawn cooldown. At zero, startHunterEvent starts music and titles and a 300-tick delay,
 * and updateHunterState counts that delay down. It then calls spawnHunter, after which
 * updateActiveHunter pressures the player by distance on every tick until the hunter is gone. Four
 * static maps keyed by player UUID hold all shared state, and player death, the hunter's removal
 * or the feature being switched off end the event.
 */
package selbetra.event;

import selbetra.SelbeTra;
import selbetra.entity.HunterEntity;
import selbetra.permission.HunterDataStorage;
import selbetra.permission.HunterPermissionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundClearTitlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "selbetra")
public class HunterEvents {

    /**
     * The hunter spawned for each player, present only while it is in play.
     */
    private static final Map<UUID, HunterEntity> activeHunters = new HashMap<>();
    /**
     * Ticks left before a player's next event. A missing entry counts as 0.
     */
    private static final Map<UUID, Integer> spawnCooldowns = new HashMap<>();
    /**
     * Ticks left before the hunter appears. It is -1 once the hunter has been spawned, and a
     * missing entry reads as 0.
     */
    private static final Map<UUID, Integer> attackDelay = new HashMap<>();
    /**
     * Marks players with an event under way. Entries are removed rather than set to false.
     */
    private static final Map<UUID, Boolean> eventActive = new HashMap<>();

    private static final Random random = new Random();

    /**
     * Returns 10 to 35 minutes in ticks: nextInt(26) gives 0..25, so 0 gives 10*1200 = 12000 ticks
     * and 25 gives 42000.
     */
    private static int getRandomCooldown() {
        return (10 + random.nextInt(26)) * 60 * 20;
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        // Only the server drives the event; the client copy of the tick is ignored, which also
        // makes the cast below valid.
        if (player.level().isClientSide) return;

        ServerPlayer serverPlayer = (ServerPlayer) player;

        if (!HunterPermissionManager.isHunterEnabledFor(serverPlayer)) {
            // Cleanup runs while an event is active for this player, in the countdown too.
            if (eventActive.containsKey(serverPlayer.getUUID())) {
                // The spawn cooldown is left untouched and is not counted down while disabled, so
                // the countdown resumes where it stopped once the feature is re-enabled.
                HunterEntity oldHunter = activeHunters.remove(serverPlayer.getUUID());
                if (oldHunter != null && oldHunter.isAlive()) {
                    oldHunter.discard();
                }
                attackDelay.remove(serverPlayer.getUUID());
                eventActive.remove(serverPlayer.getUUID());
                stopMusic(serverPlayer);
            }
            return;
        }

        if (!eventActive.getOrDefault(serverPlayer.getUUID(), false)) {
            // With no stored entry the cooldown reads as 0, so a player with no record starts an
            // event on their first enabled tick.
            int cooldown = spawnCooldowns.getOrDefault(serverPlayer.getUUID(), 0);

            if (cooldown <= 0) {
                startHunterEvent(serverPlayer);
            } else {
                // One per tick, so 12000 ticks take ten minutes.
                spawnCooldowns.put(serverPlayer.getUUID(), cooldown - 1);
            }
        } else {
            updateHunterState(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The setting saved before a restart is applied again when the player logs in.
        if (event.getEntity() instanceof ServerPlayer player) {
            HunterPermissionManager.setHunterEnabled(player, HunterDataStorage.getSavedStatus(player.getUUID()));
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Deaths of other living entities are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            HunterEntity hunter = activeHunters.remove(player.getUUID());
            if (hunter != null && hunter.isAlive()) {
                hunter.discard();
            }
            // A fresh random wait starts after death, unlike the disabled path, which keeps the
            // old one.
            spawnCooldowns.put(player.getUUID(), getRandomCooldown());
            attackDelay.remove(player.getUUID());
            eventActive.remove(player.getUUID());
            stopMusic(player);
        }
    }

    private static void startHunterEvent(ServerPlayer player) {
        // Set first so the next tick goes to updateHunterState instead of counting the cooldown.
        eventActive.put(player.getUUID(), true);

        // 600 ticks of darkness is 30 seconds, which outlasts the 15-second delay.
        player.addEffect(new MobEffectInstance(
                MobEffects.DARKNESS,
                600,
                0,
                false,
                false,
                true
        ));

        // A volume far above 1 widens the range the track can be heard from. The command runs from
        // the server's own source with its chat output suppressed.
        String command = "playsound minecraft:music_disc.11 master " + player.getName().getString() + " ~ ~ ~ 1000000000 1 1";
        player.server.getCommands().performPrefixedCommand(
                player.server.createCommandSourceStack().withSuppressedOutput(),
                command
        );

        player.connection.send(new ClientboundSetTitleTextPacket(
                Component.literal("§c§lRUN").withStyle(style -> style.withBold(true))
        ));

        player.connection.send(new ClientboundSetSubtitleTextPacket(
                Component.literal("§4§l15 СЕКУНД")
        ));

        // Fade in 10, stay 300, fade out 20 ticks; the stay matches the 300-tick delay set below.
        player.connection.send(new ClientboundSetTitlesAnimationPacket(
                10, 300, 20
        ));

        // 300 ticks is the 15-second countdown that updateHunterState reads.
        attackDelay.put(player.getUUID(), 300);
    }

    private static void stopMusic(ServerPlayer player) {
        // Stops only this track, in the master category, for this one player.
        String command = "stopsound " + player.getName().getString() + " master minecraft:music_disc.11";
        player.server.getCommands().performPrefixedCommand(
                player.server.createCommandSourceStack().withSuppressedOutput(),
                command
        );
    }

    /**
     * Picks a random title and subtitle colouring each time. Title timings of 3+25+3 ticks outlast
     * the 20-tick interval between calls, so one title is replaced before it fades.
     */
    private static void updateGlitchEffect(ServerPlayer player, int secondsLeft) {
        String[] glitchTexts = {
                "§c§lRUN",
                "§4§lRUN",
                "§6§lRUN",
                "§c§lR§4§lU§6§lN",
                "§4§lRUN§c§l!"
        };

        String[] glitchSubs = {
                "§4§l" + secondsLeft + " СЕКУНД",
                "§c§l" + secondsLeft + " СЕКУНД",
                "§6§l" + secondsLeft + " СЕКУНД"
        };

        int randomIndex = random.nextInt(glitchTexts.length);
        int subIndex = random.nextInt(glitchSubs.length);

        player.connection.send(new ClientboundSetTitleTextPacket(
                Component.literal(glitchTexts[randomIndex]).withStyle(style -> style.withBold(true))
        ));

        player.connection.send(new ClientboundSetSubtitleTextPacket(
                Component.literal(glitchSubs[subIndex])
        ));

        player.connection.send(new ClientboundSetTitlesAnimationPacket(
                3, 25, 3
        ));
    }

    private static void updateHunterState(ServerPlayer player) {
        int remainingDelay = attackDelay.getOrDefault(player.getUUID(), 0);

        if (remainingDelay > 0) {
            attackDelay.put(player.getUUID(), remainingDelay - 1);

            // Fires at 300, 280, ... 20, showing 15 down to 1 seconds.
            if (remainingDelay % 20 == 0) {
                int secondsLeft = remainingDelay / 20;
                updateGlitchEffect(player, secondsLeft);
            }

            // Integer division, so from 299 to 280 the action bar shows 14 while the last title
            // still shows 15.
            int secondsLeft = remainingDelay / 20;
            player.displayClientMessage(
                    Component.literal("§6⚠️ Охотник появится через " + secondsLeft + " сек ⚠️"),
                    true
            );
        }
        else if (remainingDelay == 0 && !activeHunters.containsKey(player.getUUID())) {
            // -1 keeps this branch from running again, and because spawnHunter records the hunter,
            // the next tick goes to updateActiveHunter.
            attackDelay.put(player.getUUID(), -1);
            spawnHunter(player);
        }
        else if (activeHunters.containsKey(player.getUUID())) {
            updateActiveHunter(player);
        }
    }

    private static void spawnHunter(ServerPlayer player) {
        double spawnDist = 15.0;
        double angle = Math.random() * 2 * Math.PI;
        double dx = Math.cos(angle) * spawnDist;
        double dz = Math.sin(angle) * spawnDist;

        // Casting truncates toward zero. At 45°, dx and dz are about 10.6, giving an offset of
        // 10,10, about 14.1 blocks away.
        BlockPos spawnPos = player.blockPosition().offset((int)dx, 0, (int)dz);

        // The Y becomes the surface height of that column, ignoring leaves, so the spawn can be
        // far above a player who is underground.
        spawnPos = player.serverLevel().getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                spawnPos
        );

        HunterEntity hunter = new HunterEntity(
                SelbeTra.HUNTER.get(),
                player.serverLevel()
        );
        // Adding 0.5 centres the mob in the block.
        hunter.setPos(
                spawnPos.getX() + 0.5,
                spawnPos.getY(),
                spawnPos.getZ() + 0.5
        );
        // setTarget also stores the player's UUID in the hunter.
        hunter.setTarget(player);
        hunter.setCanAttack(true);

        player.serverLevel().addFreshEntity(hunter);
        activeHunters.put(player.getUUID(), hunter);

        player.connection.send(new ClientboundSetTitleTextPacket(
                Component.literal("§c§lОН ПОЯВИЛСЯ!").withStyle(style -> style.withBold(true))
        ));

        player.connection.send(new ClientboundSetSubtitleTextPacket(
                Component.literal("§4§lБЕГИ!")
        ));

        player.connection.send(new ClientboundSetTitlesAnimationPacket(
                10, 40, 10
        ));
    }

    private static void updateActiveHunter(ServerPlayer player) {
        HunterEntity hunter = activeHunters.get(player.getUUID());

        // Covers a hunter removed by its own hit, killed or otherwise gone: the event resets with
        // a new cooldown, titles are cleared and the music is stopped.
        if (hunter == null || !hunter.isAlive()) {
            activeHunters.remove(player.getUUID());
            spawnCooldowns.put(player.getUUID(), getRandomCooldown());
            eventActive.remove(player.getUUID());
            attackDelay.remove(player.getUUID());

            player.connection.send(new ClientboundClearTitlesPacket(false));
            stopMusic(player);
            return;
        }

        double distance = hunter.distanceTo(player);

        // Turns the hunter's head toward the player by at most 30 degrees per call.
        hunter.lookAt(player, 30.0F, 30.0F);

        // Inside 5 blocks the player is made to face the hunter. Yaw 0 faces +Z, so a hunter 3
        // blocks east (dx=3, dz=0) gives atan2(-3, 0) = -90°, which faces +X, with the pitch
        // level.
        if (distance < 5.0) {
            double dx = hunter.getX() - player.getX();
            double dz = hunter.getZ() - player.getZ();
            float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));

            player.setYRot(yaw);
            player.setXRot(0.0F);
        }

        String distanceText;
        if (distance < 5.0) {
            distanceText = "§c§l🩸 ОХОТНИК РЯДОМ 🩸";
        } else if (distance < 10.0) {
            distanceText = "§6⚠️ Охотник " + String.format("%.1f", distance) + " м ⚠️";
        } else {
            distanceText = "§7🌑 Охотник " + String.format("%.1f", distance) + " м";
        }

        player.displayClientMessage(
                Component.literal(distanceText),
                true
        );

        // From 5 up to 10 blocks, slowness IV is renewed every tick. This message is sent after
        // the distance text and so replaces it. Between 3 and 5 blocks no slowness is applied.
        if (distance < 10.0 && distance >= 5.0) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN,
                    10,
                    3,
                    false,
                    false,
                    true
            ));
            player.displayClientMessage(
                    Component.literal("§6⚠️ Тебя замедляют... ⚠️"),
                    true
            );
        }

        // Inside 3 blocks, horizontal motion is zeroed and slowness with amplifier 10 brings
        // walking speed down to nothing.
        if (distance < 3.0) {
            player.setDeltaMovement(0, player.getDeltaMovement().y, 0);
            player.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN,
                    10,
                    10,
                    false,
                    false,
                    true
            ));

            player.displayClientMessage(
                    Component.literal("§c§lТЫ НЕ МОЖЕШЬ ДВИГАТЬСЯ!").withStyle(style -> style.withBold(true)),
                    true
            );
        }

        // Inside 2 blocks, blindness is added on top of every closer-range effect above it.
        if (distance < 2.0) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.BLINDNESS,
                    20,
                    0,
                    false,
                    false,
                    true
            ));
        }

        // Darkness is renewed every tick while the hunter lives and fades about 1.5 s after the
        // event ends.
        player.addEffect(new MobEffectInstance(
                MobEffects.DARKNESS,
                30,
                0,
                false,
                false,
                true
        ));
    }
}
