// Stand-in for Minecraft's ClientboundClearTitlesPacket.
package net.minecraft.network.protocol.game;

public record ClientboundClearTitlesPacket(boolean resetTimes) {
}
