// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    // The host here runs no AI: goals are only recorded.
    public void setNoAi(boolean noAi) {
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        // Turns instantly and only in yaw; Minecraft caps the turn by the max increases and also
        // sets pitch.
        setYRot((float) Math.toDegrees(Math.atan2(getX() - entity.getX(), entity.getZ() - getZ())));
    }

    public boolean doHurtTarget(Entity target) {
        if (target instanceof LivingEntity living) {
            living.setHealth(living.getHealth() - (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
            return true;
        }
        return false;
    }
}
