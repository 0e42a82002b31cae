// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(UnaryOperator<Style> update) {
        style = update.apply(style);
        return this;
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        // Bold text gets a suffix; Minecraft's Component prints a different structured form.
        return style.bold() ? text + " (bold)" : text;
    }
}
