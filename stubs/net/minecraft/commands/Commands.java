// Stand-in for Minecraft's Commands, with the host's /effect give. The vanilla playsound and stopsound are not rebuilt:
// performPrefixedCommand prints them as run.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only /effect give is built in here; the game registers all vanilla commands before
        // posting the event.
        dispatcher.register(literal("effect")
            .requires(source -> source.hasPermission(2))
            .then(literal("give")
                .then(argument("targets", EntityArgument.players())
                    .then(argument("effect", ResourceLocation::parse)
                        .executes(Commands::giveEffect)))));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return ArgumentBuilder.literal(name);
    }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, ArgumentType<?> type) {
        return ArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        if (line.startsWith("playsound ") || line.startsWith("stopsound ")) {
            source.getServer().overworld().log(source.getTextName(), "run: " + line);
            return;
        }
        try {
            int result = dispatcher.execute(line, source);
            // The "result N" line is this stub's own; the game's performPrefixedCommand shows only
            // what the command itself sends.
            source.sendSuccess(() -> Component.literal("result " + result), false);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    // Gives the effect for 30 seconds at level I, as the vanilla command does by default.
    private static int giveEffect(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ResourceLocation id = ctx.getArgument("effect", ResourceLocation.class);
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(id);
        if (effect == null) {
            throw new CommandSyntaxException("Unknown effect: " + id);
        }
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        for (ServerPlayer target : targets) {
            target.addEffect(new MobEffectInstance(effect, 600, 0, false, true, true));
        }
        return targets.size();
    }
}
