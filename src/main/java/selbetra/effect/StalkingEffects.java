/*
 * Registers one mob effect, "fear", in the selbetra namespace through a DeferredRegister. register
 * must be given the mod event bus, or the entry is never created and FEAR_EFFECT cannot be
 * resolved. FearEffect is a harmful effect that slows movement with an attribute modifier and asks
 * to be ticked every game tick.
 */
package selbetra.effect;

import selbetra.SelbeTra;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class StalkingEffects {
    
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = 
        DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "selbetra");
    
    /**
     * The Supplier only yields the effect after registry registration has run.
     */
    public static final Supplier<MobEffect> FEAR_EFFECT = MOB_EFFECTS.register("fear",
        () -> new FearEffect(MobEffectCategory.HARMFUL, 0x4A1A1A));
    
    public static void register(IEventBus modEventBus) {
        MOB_EFFECTS.register(modEventBus);
        SelbeTra.LOGGER.info("SelbeTra: эффекты зарегистрированы");
    }
    
    public static class FearEffect extends MobEffect {
        protected FearEffect(MobEffectCategory category, int color) {
            super(category, color);
            // ADD_MULTIPLIED_TOTAL scales the final speed by 1 - 0.2, e.g. 0.1 becomes 0.08.
            // Minecraft multiplies the amount by amplifier + 1, so level II gives -0.4.
            this.addAttributeModifier(
                Attributes.MOVEMENT_SPEED,
                ResourceLocation.fromNamespaceAndPath("selbetra", "fear_slow"),
                -0.2,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            );
        }
        
        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (!entity.level().isClientSide && entity.tickCount % 20 == 0) {
                // Тут можно добавить какие-то эффекты
            }
            // Returning true keeps the effect active; returning false would remove it from the
            // entity.
            return true;
        }
        
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            // With true, applyEffectTick runs on every tick regardless of duration or amplifier.
            return true;
        }
    }
}
