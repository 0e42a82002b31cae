// Stand-in for Minecraft's chat Style.
package net.minecraft.network.chat;

public record Style(boolean bold) {
    public static final Style EMPTY = new Style(false);

    public Style withBold(boolean bold) {
        return new Style(bold);
    }
}
