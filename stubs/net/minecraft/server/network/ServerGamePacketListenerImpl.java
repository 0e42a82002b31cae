// Stand-in for Minecraft's ServerGamePacketListenerImpl: prints each packet (a record here) sent to the player.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Record packet) {
        player.level().log(player.getName().getString(), "packet " + packet);
    }
}
