// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect MOVEMENT_SLOWDOWN = register("slowness");
    public static final MobEffect WEAKNESS = register("weakness");
    public static final MobEffect BLINDNESS = register("blindness");
    public static final MobEffect DARKNESS = register("darkness");

    private static MobEffect register(String name) {
        // No modifiers here; Minecraft's slowness cuts movement speed and weakness attack damage.
        return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.withDefaultNamespace(name),
                new MobEffect(MobEffectCategory.HARMFUL, 0));
    }
}
