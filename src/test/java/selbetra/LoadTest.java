/*
 * Starts one server-side and one client-side Console and checks what the mod left in the
 * registries and the loader. That covers the hunter type's category, size and health, the fear
 * effect, the three root commands, and each side's subscribers and renderers.
 */
package selbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import selbetra.client.ClientMusicHandler;
import selbetra.client.ScreenEffects;
import selbetra.event.HunterEvents;

class LoadTest {

    @Test
    void loaderRegistersTheModOnEachDist() throws Exception {
        Main server = new Console().main;
        EntityType<?> hunter = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("selbetra", "hunter"));
        // A single list comparison shows all four values on failure: monster, 0.6 by 1.8, and 80
        // max health.
        assertEquals(List.of(MobCategory.MONSTER, 0.6F, 1.8F, 80.0), List.of(hunter.getCategory(), hunter.getWidth(),
            hunter.getHeight(), hunter.defaultAttributes.getValue(Attributes.MAX_HEALTH)));
        assertNotNull(BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.fromNamespaceAndPath("selbetra", "fear")));
        // containsAll is used because the root also holds other commands, such as effect.
        assertTrue(server.server.getCommands().getDispatcher().getRoot().keySet().containsAll(List.of("hunter", "hunt", "spawnhunter")));
        assertEquals(List.of(HunterEvents.class), server.loader.subscribers);
        assertTrue(server.loader.renderers.isEmpty());

        Main client = new Console("client", "Zed").main;
        // Compared as a set, so only which classes subscribed is checked, not their order.
        assertEquals(Set.of(HunterEvents.class, ClientMusicHandler.class, ScreenEffects.class), Set.copyOf(client.loader.subscribers));
        assertTrue(client.loader.renderers.containsKey(SelbeTra.HUNTER.get()));
    }
}
