/*
 * Checks the client side by what Gui and SoundManager log under [client]. Disc 11 music must start
 * once and stop on command, the RUN screen text must change every five ticks and then clear, and
 * the hunter must be drawn with the player model layer and its texture.
 */
package selbetra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static selbetra.Console.assertContains;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import selbetra.Console;
import selbetra.SelbeTra;
import selbetra.entity.HunterRenderer;

class ClientTest {

    @Test
    void musicPlaysDiscElevenOnceUntilStopped() throws Exception {
        Console console = new Console("client", "Pia");
        console.run("music start");
        console.main.server.tickServer();
        String played = console.run("tick 5");
        // n matches give n+1 pieces, so subtracting one counts the plays of disc 11.
        assertEquals(1, played.split("\\[client] sound play minecraft:music_disc.11").length - 1);
        assertContains(console.run("music stop"), "[client] sound stop minecraft:music_disc.11");
    }

    @Test
    void runScreenChangesEveryFiveTicksAndClears() throws Exception {
        Console console = new Console("client", "Quin");
        assertContains(console.run("screen 40"), "[client] title §c§lRUN", "[client] subtitle §4§lТЕБЯ ПРЕСЛЕДУЮТ!");
        assertEquals("", console.run("tick 4"));
        assertContains(console.run("tick"), "[client] title §c§lRUN", "[client] subtitle §4§lБЕГИ!");
        assertContains(console.run("tick 5"), "[client] title §4§lRUN");
        assertFalse(console.run("tick 30").contains("cleared"));
        // 4+1+5+30 makes 40 ticks with the screen still up, and the 41st tick clears title and
        // subtitle.
        assertContains(console.run("tick"), "[client] title cleared", "[client] subtitle cleared");
        assertContains(console.run("screen 40", "screen stop"), "[client] title cleared");
    }

    @Test
    void hunterIsDrawnWithThePlayerModelAndItsTexture() throws Exception {
        Console console = new Console("client", "Rex");
        // The renderer line is printed while the Console is built, so it is read from printed()
        // and not from run.
        assertContains(console.printed(), "[client] renderer for selbetra:hunter: HunterRenderer, texture selbetra:textures/entity/hunter.png");
        HunterRenderer renderer = (HunterRenderer) console.main.loader.renderers.get(SelbeTra.HUNTER.get())
            .create(new EntityRendererProvider.Context());
        // bakeLayer only wraps the layer it is given in a ModelPart, so the root's layer names the
        // layer the renderer asked for.
        assertEquals(ModelLayers.PLAYER, renderer.getModel().root().layer());
        assertNotNull(getClass().getResource("/assets/selbetra/textures/entity/hunter.png"));
    }
}
