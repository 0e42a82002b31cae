// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Gui {
    private final Level level;

    public Gui(Level level) {
        this.level = level;
    }

    public void setTitle(Component title) {
        // Only logs; the game shows the title on screen.
        level.log(level.name, title == null ? "title cleared" : "title " + title);
    }

    public void setSubtitle(Component subtitle) {
        level.log(level.name, subtitle == null ? "subtitle cleared" : "subtitle " + subtitle);
    }
}
