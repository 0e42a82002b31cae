// Stand-in for FML's mod loading: finds the mod through META-INF/neoforge.mods.toml, constructs its @Mod class with a
// mod bus, registers its @EventBusSubscriber classes for the running dist only, then fires the mod bus events.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers;

    public ModLoader(Dist dist) throws Exception {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        // Takes only the first modId in the file; FML loads every mod the file lists.
        modId.find();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId.group(1))) {
                    // The mod's constructor takes the mod bus and the dist, as FML hands them in.
                    Constructor<?> constructor = type.getConstructors()[0];
                    // FML can also hand in the ModContainer; here every parameter that is not
                    // IEventBus gets the dist.
                    constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                            .map(parameter -> parameter == IEventBus.class ? modBus : dist).toArray());
                }
                if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(dist)) {
                    subscribers.add(type);
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
        }
        // Only these three mod bus events, each posted once; NeoForge fires RegisterEvent once per
        // registry and many other events besides.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        renderers = dist.isClient() ? modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers : Map.of();
    }
}
