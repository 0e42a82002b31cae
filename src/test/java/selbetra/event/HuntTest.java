/*
 * Drives a server-side Console through hunt commands and ticks, and checks the packets, effects,
 * sounds and world lines each step prints. It covers the 15-second countdown, the hunter's spawn,
 * approach and strike, and how a hunt ends on a hit, a death or switching off. RUN is the title
 * packet a hunted player gets on the tick after the hunt starts.
 */
package selbetra.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selbetra.Console.assertContains;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import selbetra.Console;
import selbetra.entity.HunterEntity;

class HuntTest {
    private static final String RUN = "ClientboundSetTitleTextPacket[text=§c§lRUN (bold)]";

    @Test
    void targetSwitchesEachSelectedPlayerAndSavesTheEnabledOnes() throws Exception {
        Console console = new Console("Ann", "Ben");
        assertContains(console.run("/hunter target @a true"), "[Server] result 2");
        assertContains(console.run("tick"), "[Ann] packet " + RUN, "[Ben] packet " + RUN);
        console.run("/hunter target Ann false");
        // Only enabled players are saved: Ann, turned off again, is gone, while Ben stays.
        String saved = Files.readString(Path.of("config/selbetra_data.json"));
        assertFalse(saved.contains(console.main.player("Ann").getUUID().toString()));
        assertTrue(saved.contains(console.main.player("Ben").getUUID().toString()));
    }

    @Test
    void huntSwitchesThePlayerThemself() throws Exception {
        Console console = new Console("Cid", "Cam");
        // The leading name makes Cid the source, so only Cid is hunted and nothing is printed for
        // Cam.
        console.run("Cid /hunt true");
        String tick = console.run("tick");
        assertContains(tick, "[Cid] packet " + RUN);
        assertFalse(tick.contains("[Cam]"));
    }

    @Test
    void spawnCommandsPutATargetingHunterOnTheSurfaceTenBlocksAway() throws Exception {
        Console console = new Console("Dan");
        for (String command : new String[] {"/hunter spawn Dan", "/spawnhunter Dan"}) {
            assertContains(console.run(command), "[world] + selbetra:hunter", "playsound minecraft:music_disc.11 master Dan",
                "[Dan] effect minecraft:darkness amplifier 0 for 300 ticks", "ОХОТНИК ПОЯВИЛСЯ! (bold)", "§4§lБЕГИ!");
            HunterEntity hunter = console.hunter();
            assertSame(console.main.player("Dan"), hunter.getTarget());
            assertEquals(64.0, hunter.getY());
            // The hunter must stand more than 8.5 and at most 10 blocks from Dan.
            assertTrue(hunter.distanceTo(hunter.getTarget()) > 8.5 && hunter.distanceTo(hunter.getTarget()) <= 10.0);
            // Removing the hunter and waiting 300 ticks lets the second command start with no
            // hunter left, so hunter() finds the new one.
            hunter.discard();
            console.run("tick 300");
        }
    }

    @Test
    void huntWarnsThenSendsTheHunterThatClosesInUntilItIsGone() throws Exception {
        Console console = new Console("Eve");
        console.run("/hunter target Eve true");
        // The first tick after enabling brings 600 ticks of darkness, disc 11, the RUN title and a
        // 15-second warning held for 300 ticks.
        assertContains(console.run("tick"), "darkness amplifier 0 for 600 ticks", "playsound minecraft:music_disc.11 master Eve",
            RUN, "§4§l15 СЕКУНД", "fadeIn=10, stay=300");
        String countdown = console.run("tick 300");
        // 300 ticks at 20 per second is 15 seconds. A countdown title with stay=25 comes once per
        // second, 15 in all.
        assertEquals(15, countdown.split("stay=25").length - 1);
        assertContains(countdown, "появится через 15 сек", "появится через 0 сек");
        assertNull(console.hunter());

        // The hunter appears on tick 302 after enabling (1 + 300 + 1), the same count the later
        // tests use.
        assertContains(console.run("tick"), "[world] + selbetra:hunter", "ОН ПОЯВИЛСЯ! (bold)");
        ServerPlayer eve = console.main.player("Eve");
        assertTrue(console.hunter().distanceTo(eve) > 13.5);
        assertContains(console.run("tick 300"), "§7🌑 Охотник", "darkness amplifier 0 for 30 ticks");
        assertContains(console.near("Eve", 7), "Тебя замедляют", "slowness amplifier 3");
        // At 4 blocks Eve is not frozen yet, but she is turned to yaw -90, facing +X, where near()
        // put the hunter.
        assertFalse(console.near("Eve", 4).contains("НЕ МОЖЕШЬ"));
        assertEquals(-90.0F, eve.getYRot(), 0.01F);
        // At 1 block she is frozen, with slowness amplifier 10 and a 20-tick blindness.
        assertContains(console.near("Eve", 1), "ТЫ НЕ МОЖЕШЬ ДВИГАТЬСЯ!", "slowness amplifier 10", "blindness amplifier 0 for 20");

        console.run("hit Eve");
        // A hit ends the hunt: on the next tick the titles are cleared and disc 11 is stopped.
        assertContains(console.run("tick"), "ClientboundClearTitlesPacket", "stopsound Eve master minecraft:music_disc.11");
        assertFalse(console.run("tick 12000").contains("playsound"));
        // No new hunt starts within 12000 ticks, but one does within 42001 ticks in total.
        assertContains(console.run("tick 30001"), "playsound minecraft:music_disc.11 master Eve");
    }

    @Test
    void switchingOffMidHuntRemovesTheHunterAndStopsTheMusic() throws Exception {
        Console console = new Console("Fay");
        console.run("/hunter target Fay true", "tick 302");
        assertContains(console.run("Fay /hunt false", "tick"), "[world] - selbetra:hunter", "stopsound Fay");
        assertNull(console.hunter());
    }

    @Test
    void deathRemovesTheHunterStopsTheMusicAndWaitsAgain() throws Exception {
        Console console = new Console("Gus");
        console.run("/hunter target Gus true", "tick 302");
        // Death removes the hunter and stops the music, and Gus comes back with 20 health.
        assertContains(console.run("kill Gus"), "[world] - selbetra:hunter", "stopsound Gus", "[Gus] health 0.0 -> 20.0");
        assertFalse(console.run("tick 100").contains("playsound"));
    }

    @Test
    void hunterStaresDarkensBlindsAndStrikesOnce() throws Exception {
        Console console = new Console("Hal");
        console.run("/hunter spawn Hal", "tp Hal 100 64 100", "tick 300");
        String far = console.near("Hal", 9);
        assertContains(far, "[Hal] effect minecraft:darkness amplifier 0 for 30 ticks");
        assertFalse(far.contains("stare"));
        assertContains(console.near("Hal", 6), "[Hal] sound minecraft:entity.enderman.stare");
        // The stare sound comes again only after 100 ticks: silent for 99 and heard on the 100th.
        assertFalse(console.run("tick 99").contains("stare"));
        assertContains(console.run("tick"), "stare");
        assertContains(console.near("Hal", 3), "[Hal] effect minecraft:blindness amplifier 0 for 30 ticks");

        // One strike takes Hal from 20 to 5 health, adds four effects, plays the crit and scream
        // sounds, and removes the hunter.
        assertContains(console.run("hit Hal"), "[Hal] health 20.0 -> 5.0", "blindness amplifier 1 for 80",
            "darkness amplifier 0 for 120", "weakness amplifier 1 for 160", "slowness amplifier 1 for 60",
            "[world] sound minecraft:entity.player.attack.crit", "[Hal] sound minecraft:entity.enderman.scream",
            "[world] - selbetra:hunter");
    }

    @Test
    void fearIsHarmfulAndSlowsByAFifth() throws Exception {
        Console console = new Console("Ivy");
        MobEffect fear = BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.fromNamespaceAndPath("selbetra", "fear"));
        assertEquals(MobEffectCategory.HARMFUL, fear.getCategory());
        assertEquals(0x4A1A1A, fear.getColor());
        // A player's base movement speed of 0.1 times 0.8 gives 0.08, one fifth slower.
        assertContains(console.run("/effect give Ivy selbetra:fear"), "[Ivy] generic.movement_speed 0.08");
    }

    @Test
    void commandsRefuseWhatTheyDoNotAllow() throws Exception {
        Console console = new Console("Jon");
        // With Jon as the source, the hunter command's requirement fails, so the error goes to
        // Jon.
        assertContains(console.run("Jon /hunter target Jon true"), "[Jon] error: Not allowed here: hunter");
        assertContains(console.run("/hunt true"), "[Server] error: Not allowed here: hunt");
        assertContains(console.run("/hunter spawn Nobody"), "[Server] error: No player was found");
        assertContains(console.run("/hunter target Jon maybe"), "[Server] error: Invalid bool");
    }
}
