/*
 * Registers the hunter entity type and the stalking effects on the mod bus, supplies the hunter's
 * attributes when the host asks for them, and hooks commands and the loading of saved settings to
 * the game bus. Renderers are hooked on the client dist only. The listeners call HUNTER.get(),
 * which resolves only once the deferred register has been handed the mod bus and the host has
 * filled the registry, so that register call must come first.
 */
package selbetra;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import selbetra.command.HunterCommands;
import selbetra.effect.StalkingEffects;
import selbetra.entity.HunterEntity;
import selbetra.entity.HunterRenderer;
import selbetra.permission.HunterDataStorage;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's start: the host constructs it with the mod event bus and joins the mod's parts to the host's events.
 */
@Mod("selbetra")
public class SelbeTra {
    public static final Logger LOGGER = LoggerFactory.getLogger("selbetra");

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "selbetra");

    // A player-sized monster.
    public static final DeferredHolder<EntityType<?>, EntityType<HunterEntity>> HUNTER = ENTITY_TYPES.register("hunter",
        () -> EntityType.Builder.of(HunterEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("hunter"));

    public SelbeTra(IEventBus modEventBus, Dist dist) {
        ENTITY_TYPES.register(modEventBus);
        StalkingEffects.register(modEventBus);
        // LoadTest reads 80 max health from these default attributes.
        modEventBus.addListener(EntityAttributeCreationEvent.class,
            event -> event.put(HUNTER.get(), HunterEntity.createAttributes().build()));
        // Commands and server start are heard on NeoForge.EVENT_BUS, the game bus, not on the mod
        // bus.
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> HunterCommands.register(event.getDispatcher()));
        NeoForge.EVENT_BUS.addListener(ServerStartingEvent.class, event -> HunterDataStorage.load());
        // A dedicated server gets no renderer listener, and LoadTest checks that its renderer map
        // stays empty.
        if (dist.isClient()) {
            modEventBus.addListener(EntityRenderersEvent.RegisterRenderers.class,
                event -> event.registerEntityRenderer(HUNTER.get(), HunterRenderer::new));
        }
    }
}
