// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Only five here; Minecraft's Attributes holds many more.
 */
public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health");
    public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed");
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage");
    public static final Attribute FOLLOW_RANGE = new Attribute("generic.follow_range");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("generic.knockback_resistance");
}
