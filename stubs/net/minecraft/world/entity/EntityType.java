// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Built but not registered, so ENTITY_TYPE.getKey(PLAYER) is null here; Minecraft registers it
     * as minecraft:player.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F).build("player");

    private final MobCategory category;
    private final float width;
    private final float height;
    /**
     * Every type gets the living defaults here; Minecraft looks attributes up per type.
     */
    public AttributeSupplier defaultAttributes = LivingEntity.createLivingAttributes().build();

    private EntityType(MobCategory category, float width, float height) {
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final MobCategory category;
        private float width;
        private float height;

        private Builder(MobCategory category) {
            this.category = category;
        }

        // The host here creates no entity through its type, so the factory is not kept.
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(category, width, height);
        }
    }
}
