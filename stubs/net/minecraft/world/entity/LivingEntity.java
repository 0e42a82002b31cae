// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = type.defaultAttributes;
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public double getAttributeValue(Attribute attribute) {
        double value = attributes.getValue(attribute);
        for (MobEffectInstance instance : activeEffects.values()) {
            AttributeModifier modifier = instance.getEffect().getAttributeModifiers().get(attribute);
            if (modifier != null) {
                // Every modifier multiplies, whatever its operation: -0.15 at amplifier 1 turns
                // speed 0.1 into 0.1 × 0.7 = 0.07; Minecraft applies each operation kind
                // differently.
                value *= 1 + modifier.amount() * (instance.getAmplifier() + 1);
            }
        }
        return value;
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        float old = this.health;
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
        if (this.health != old) {
            level().log(getName().getString(), "health " + old + " -> " + this.health);
        }
    }

    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old != null && (old.getAmplifier() > instance.getAmplifier()
                || old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration())) {
            return false;
        }
        activeEffects.put(instance.getEffect(), instance);
        effectChanged(instance.getEffect(), "effect " + instance);
        return true;
    }

    private void effectChanged(MobEffect effect, String what) {
        level().log(getName().getString(), what);
        for (Attribute attribute : effect.getAttributeModifiers().keySet()) {
            level().log(getName().getString(), attribute + " " + (float) getAttributeValue(attribute));
        }
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (!instance.tick()) {
                activeEffects.remove(instance.getEffect());
                effectChanged(instance.getEffect(), "effect ends " + instance);
            }
        }
    }
}
