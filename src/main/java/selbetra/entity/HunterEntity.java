/*
 * A hostile humanoid mob that hunts players. It targets the nearest visible player and chases them
 * with a melee goal. While it has a player target on the server, it plays a stare sound and
 * applies darkness and blindness by distance on every tick. Its first hit on a player that passes
 * the gates lowers that player's health to at most 5, stacks several debuffs, plays two sounds and
 * removes the mob, so each instance lands at most one such hit. Two tick counters throttle the hit
 * and the stare sound, and the canAttack flag gates both the proximity effects and the hit.
 */
package selbetra.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class HunterEntity extends Monster {
    /**
     * Ticks left before doHurtTarget may act again. A hit on a player sets it to 30, and tick
     * counts it down by one.
     */
    private int attackCooldown = 0;
    /**
     * UUID of the most recent non-null target. It is never reset when the target is cleared, so it
     * can outlive the target.
     */
    private UUID targetPlayerUUID = null;
    /**
     * When false, both the per-tick distance effects and doHurtTarget are switched off, and
     * doHurtTarget then returns false.
     */
    private boolean canAttack = true;
    /**
     * Ticks until the stare sound may play again. The 100 it is set to is five seconds at 20 ticks
     * per second.
     */
    private int stareSoundCooldown = 0;

    public HunterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setNoAi(false);
    }

    /**
     * Base values: 80 health, only 1 attack damage (used just for non-player targets through
     * super), a 64-block tracking range, and full knockback resistance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.MOVEMENT_SPEED, 0.5)
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // The true flag means a player must be in line of sight to be picked as a target.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));

        // Chases at 1.3 times base speed, and the true flag keeps it pursuing after losing sight.
        // Its hits go through doHurtTarget below.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.3, true));
        // Priority 0 is the highest, so staying afloat in water wins over chasing and idling.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 12.0F));
        // Idle wandering at 0.7 speed, used only when no higher-priority goal is running.
        this.goalSelector.addGoal(3, new RandomStrollGoal(this, 0.7));
    }

    public void setCanAttack(boolean canAttack) {
        this.canAttack = canAttack;
    }

    @Override
    public void tick() {
        super.tick();

        if (attackCooldown > 0) attackCooldown--;
        if (stareSoundCooldown > 0) stareSoundCooldown--;

        // Refreshed every tick as well as in setTarget, so the UUID tracks whatever target the
        // goals have chosen.
        if (this.getTarget() != null) {
            this.targetPlayerUUID = this.getTarget().getUUID();
        }

        // Effects run only on the server and only against a player target. A non-player target or
        // canAttack false skips all of them.
        if (!this.level().isClientSide && this.getTarget() instanceof ServerPlayer target && canAttack) {
            double dist = this.distanceTo(target);

            // playNotifySound plays only to the target, with a pitch picked from 0.7 up to 1.3.
            if (dist < 8.0 && stareSoundCooldown == 0) {
                target.playNotifySound(
                        SoundEvents.ENDERMAN_STARE,
                        SoundSource.PLAYERS,
                        1.0F,
                        0.7F + this.random.nextFloat() * 0.6F
                );
                stareSoundCooldown = 100;
            }

            // A 30-tick effect reapplied every tick lasts while the player stays within range and
            // fades about 1.5 s after they leave. The flags hide particles but show the icon.
            if (dist < 10.0) {
                target.addEffect(new MobEffectInstance(
                        MobEffects.DARKNESS,
                        30,
                        0,
                        false,
                        false,
                        true
                ));
            }

            // Within 4 blocks, blindness is added on top of the darkness, with the same renewal.
            if (dist < 4.0) {
                target.addEffect(new MobEffectInstance(
                        MobEffects.BLINDNESS,
                        30,
                        0,
                        false,
                        false,
                        true
                ));
            }
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Both gates must pass; otherwise nothing is dealt and false is returned.
        if (canAttack && attackCooldown <= 0) {
            if (target instanceof ServerPlayer player) {
                attackCooldown = 30;

                float currentHealth = player.getHealth();
                float targetHealth = 5.0F;

                // Health is set directly instead of dealing damage, so the hit never kills: a
                // player on 20 drops to 5, and one on 3 stays on 3.
                if (currentHealth > targetHealth) {
                    player.setHealth(targetHealth);
                }

                // Amplifier 1 is level II. The effects last 80 ticks of blindness, 120 of
                // darkness, 160 of weakness II and 60 of slowness II.
                player.addEffect(new MobEffectInstance(
                        MobEffects.BLINDNESS,
                        80,
                        1,
                        false,
                        false,
                        true
                ));

                player.addEffect(new MobEffectInstance(
                        MobEffects.DARKNESS,
                        120,
                        0,
                        false,
                        false,
                        true
                ));

                player.addEffect(new MobEffectInstance(
                        MobEffects.WEAKNESS,
                        160,
                        1,
                        false,
                        false,
                        true
                ));

                player.addEffect(new MobEffectInstance(
                        MobEffects.MOVEMENT_SLOWDOWN,
                        60,
                        1,
                        false,
                        false,
                        true
                ));

                // A null player argument sends the crit sound to every nearby player, centred on
                // the mob's block.
                this.level().playSound(
                        null,
                        this.blockPosition(),
                        SoundEvents.PLAYER_ATTACK_CRIT,
                        SoundSource.HOSTILE,
                        1.5F,
                        0.7F
                );

                // The scream is heard only by the player who was hit.
                player.playNotifySound(
                        SoundEvents.ENDERMAN_SCREAM,
                        SoundSource.PLAYERS,
                        1.2F,
                        0.6F
                );

                // Исчезновение после удара
                this.discard();

                // After discard the mob is no longer alive, which HunterEvents.updateActiveHunter
                // detects on the next tick to end the event.
                return true;
            }

            // Non-player targets get the normal melee attack with base damage 1, and no cooldown
            // is set.
            return super.doHurtTarget(target);
        }

        return false;
    }

    /**
     * Passing null clears the target but leaves the last stored UUID in place.
     */
    @Override
    public void setTarget(LivingEntity target) {
        super.setTarget(target);

        if (target != null) {
            this.targetPlayerUUID = target.getUUID();
        }
    }

    /**
     * Null until the mob has had a target.
     */
    public UUID getTargetPlayerUUID() {
        return targetPlayerUUID;
    }
}
