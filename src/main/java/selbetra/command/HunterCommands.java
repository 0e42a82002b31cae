/*
 * Registers the Brigadier commands that control and summon the hunter. /hunter needs permission
 * level 2 and has four subcommands: target, status, spawn and reload. /hunt lets a player switch
 * the hunter on or off for themselves, and /spawnhunter is a second entry into the same spawn
 * routine. Enable and disable requests go through HunterPermissionManager. Reload reads
 * HunterDataStorage again and applies each saved status to the online players. Spawning places a
 * HunterEntity near the player and aims it at them, then plays music, applies darkness and sends
 * title packets.
 */
package selbetra.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import selbetra.SelbeTra;
import selbetra.entity.HunterEntity;
import selbetra.permission.HunterDataStorage;
import selbetra.permission.HunterPermissionManager;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.levelgen.Heightmap;

public class HunterCommands {
    
    /**
     * Needs the server's dispatcher during command registration. The three literals are registered
     * separately, so each carries its own requires check.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // /hunter target <игрок> <true/false>
        // /hunter status <игрок>
        // /hunter spawn <игрок>
        // /hunter reload
        dispatcher.register(Commands.literal("hunter")
            .requires(source -> source.hasPermission(2)) // Только для оператора
            .then(Commands.literal("target")
                .then(Commands.argument("players", EntityArgument.players())
                    .then(Commands.argument("enabled", BoolArgumentType.bool())
                        .executes(ctx -> setHunterTarget(ctx, 
                            EntityArgument.getPlayers(ctx, "players"),
                            BoolArgumentType.getBool(ctx, "enabled"))))))
            .then(Commands.literal("status")
                .then(Commands.argument("player", EntityArgument.player())
                    .executes(ctx -> checkStatus(ctx, 
                        EntityArgument.getPlayer(ctx, "player")))))
            .then(Commands.literal("spawn")
                .then(Commands.argument("player", EntityArgument.player())
                    .executes(ctx -> spawnHunterNow(ctx, 
                        EntityArgument.getPlayer(ctx, "player")))))
            .then(Commands.literal("reload")
                .executes(ctx -> reloadPermissions(ctx)))
        );
        
        // /hunt <true/false> - для игроков
        dispatcher.register(Commands.literal("hunt")
            .requires(source -> source.isPlayer())
            .then(Commands.argument("enabled", BoolArgumentType.bool())
                .executes(ctx -> toggleSelf(ctx, BoolArgumentType.getBool(ctx, "enabled"))))
        );
        
        // /spawnhunter <игрок>
        dispatcher.register(Commands.literal("spawnhunter")
            .requires(source -> source.hasPermission(2))
            .then(Commands.argument("player", EntityArgument.player())
                .executes(ctx -> spawnHunterNow(ctx, 
                    EntityArgument.getPlayer(ctx, "player"))))
        );
    }
    
    /**
     * No chat feedback is sent here; the return value is the only sign of how many players were
     * changed.
     */
    private static int setHunterTarget(CommandContext<CommandSourceStack> ctx,
                                      Collection<ServerPlayer> players,
                                      boolean enabled) {
        for (ServerPlayer player : players) {
            HunterPermissionManager.setHunterEnabled(player, enabled);
        }
        
        // Brigadier treats this as the result count, e.g. a selector matching 3 players returns 3.
        return players.size();
    }
    
    private static int checkStatus(CommandContext<CommandSourceStack> ctx, ServerPlayer player) {
        boolean enabled = HunterPermissionManager.isHunterEnabledFor(player);
        // Passing false means the message is not broadcast to other operators.
        ctx.getSource().sendSuccess(() -> Component.literal("§6Охотник для " + player.getName().getString() + ": "
            + (enabled ? "§aвключён" : "§cвыключен")), false);
        // The status only comes back through the message above; the numeric result is always 1.
        return 1;
    }
    
    private static int spawnHunterNow(CommandContext<CommandSourceStack> ctx, ServerPlayer player) {
        spawnHunterForPlayer(player);
        return 1;
    }
    
    private static void spawnHunterForPlayer(ServerPlayer player) {
        // Создаем охотника
        double spawnDist = 10.0;
        // A random angle in [0, 2π) puts dx and dz on a circle of radius 10 around the player.
        double angle = Math.random() * 2 * Math.PI;
        double dx = Math.cos(angle) * spawnDist;
        double dz = Math.sin(angle) * spawnDist;
        
        // The int casts truncate toward zero, e.g. dx = 7.07 and dz = -7.07 give an offset of (7,
        // 0, -7). The block can therefore be slightly closer than 10.
        BlockPos spawnPos = player.blockPosition().offset((int)dx, 0, (int)dz);
        // The heightmap lookup replaces Y with the top motion-blocking block that is not leaves,
        // so the hunter lands on the surface rather than inside terrain or a tree canopy.
        spawnPos = player.serverLevel().getHeightmapPos(
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);
        
        HunterEntity hunter = new HunterEntity(SelbeTra.HUNTER.get(), player.serverLevel());
        // Adding 0.5 centres the entity on the block column.
        hunter.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
        hunter.setTarget(player);
        hunter.setCanAttack(true);
        
        // Target and attack flag are set before the entity joins the level, so it is hostile to
        // this player from its first tick.
        player.serverLevel().addFreshEntity(hunter);
        
        // Музыка на всю дистанцию
        String command = "playsound minecraft:music_disc.11 master " + 
                         player.getName().getString() + " ~ ~ ~ 1000000000 1 1";
        // The command runs as the server with output suppressed, so nothing is echoed to chat. The
        // player is picked by name, and a volume above 1 widens how far playsound can be heard.
        player.server.getCommands().performPrefixedCommand(
            player.server.createCommandSourceStack().withSuppressedOutput(),
            command
        );
        
        // Тьма
        player.addEffect(new MobEffectInstance(
            MobEffects.DARKNESS,
            300, // 15 секунд
            0,
            false,
            false,
            true
        ));
        
        // Красный заголовок
        player.connection.send(new ClientboundSetTitleTextPacket(
            Component.literal("§c§lОХОТНИК ПОЯВИЛСЯ!")
                .withStyle(style -> style.withBold(true))
        ));
        
        // Красный сабтайтл
        player.connection.send(new ClientboundSetSubtitleTextPacket(
            Component.literal("§4§lБЕГИ!")
        ));
        
        // Анимация
        player.connection.send(new ClientboundSetTitlesAnimationPacket(
            10, // 0.5 сек
            60, // 3 секунды
            10  // 0.5 сек
        ));
    }
    
    /**
     * Reading storage first matters, because the loop below reapplies each online player's saved
     * status through the same path that /hunter target uses.
     */
    private static int reloadPermissions(CommandContext<CommandSourceStack> ctx) {
        HunterDataStorage.load();
        for (ServerPlayer player : ctx.getSource().getServer().getPlayerList().getPlayers()) {
            HunterPermissionManager.setHunterEnabled(player, HunterDataStorage.getSavedStatus(player.getUUID()));
        }
        return 1;
    }
    
    private static int toggleSelf(CommandContext<CommandSourceStack> ctx, boolean enabled) throws CommandSyntaxException {
        // This throws a CommandSyntaxException when the source is not a player, and Brigadier
        // reports it as a command error.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // Uses the same call as /hunter target, but only for the caller and without an operator
        // check.
        HunterPermissionManager.setHunterEnabled(player, enabled);
        return 1;
    }
}
