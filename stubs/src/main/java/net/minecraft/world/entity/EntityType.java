// Stand-in for Minecraft's EntityType: a factory with a size and a category.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = f_20465_;
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Skeleton> SKELETON = f_20524_;
    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<Player> PLAYER = f_20532_;

    /**
     * This stub gives the item type no factory, so create returns null for it, unlike Minecraft,
     * where the item type builds an ItemEntity.
     */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = vanilla("item", null, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = vanilla("arrow", net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<net.minecraft.world.entity.projectile.SmallFireball> SMALL_FIREBALL = vanilla("small_fireball", net.minecraft.world.entity.projectile.SmallFireball::new, MobCategory.MISC, 0.3125F, 0.3125F);

    // Vanilla mobs the entity tag provider names only by their SRG field; their ids here are those field names.
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20453_ = vanilla("f_20453_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20456_ = vanilla("f_20456_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20468_ = vanilla("f_20468_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20497_ = vanilla("f_20497_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20500_ = vanilla("f_20500_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20511_ = vanilla("f_20511_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20512_ = vanilla("f_20512_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20531_ = vanilla("f_20531_", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20551_ = vanilla("f_20551_", null, MobCategory.MONSTER, 0.6F, 1.95F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, MobCategory category, float width, float height) {
        EntityType<T> type = Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(id);
        net.minecraft.core.Registry.register(BuiltInRegistries.ENTITY_TYPE, new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** Creates a new entity of this type in the level, or null if the type has no factory. */
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public T create(Level level) {
        return m_20615_(level);
    }

    /**
     * Creates an entity of this type at the bottom centre of the block, lets a mob finish its
     * spawn (equipment, config attributes), and adds it to the level, as spawn eggs and natural
     * spawning do.
     */
    public T m_262496_(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, MobSpawnType reason) {
        T entity = create(level);
        if (entity == null) {
            return null;
        }
        // The yaw is fixed at 0 here; Minecraft turns a spawned entity to a random yaw.
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    public T spawn(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, MobSpawnType reason) {
        return m_262496_(level, pos, reason);
    }

    /** The entity type registry answers, from the tag's data file. */
    public boolean is(net.minecraft.tags.TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.isInTag(tag, this);
    }

    /** The registered type of the id, if any. */
    public static java.util.Optional<EntityType<?>> m_20632_(String id) {
        return BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.parse(id));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return m_20613_(type);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public MobCategory getCategory() {
        return m_20674_();
    }

    /** The box the type takes up when it stands at the position. */
    public net.minecraft.world.phys.AABB getSpawnAABB(double x, double y, double z) {
        return new net.minecraft.world.phys.AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation id = m_20613_(this);
            descriptionId = id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }

    public String getDescriptionId() {
        return m_20675_();
    }

    public Component m_20676_() {
        return Component.translatable(m_20675_());
    }

    public Component getDescription() {
        return m_20676_();
    }

    @Override
    public String toString() {
        ResourceLocation id = m_20613_(this);
        return id == null ? "EntityType" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);

        default T create(EntityType<T> type, Level level) {
            return m_20721_(type, level);
        }
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private Float eyeHeight;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return m_20704_(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> sized(float width, float height) {
            return m_20699_(width, height);
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /** Without an explicit eye height the eyes sit at 85% of the height. */
        public EntityType<T> m_20712_(String id) {
            // The id is ignored in this stub; Minecraft's build uses it to look up the entity's
            // data-fixer type.
            return new EntityType<>(factory, category, width, height, eyeHeight != null ? eyeHeight : height * 0.85F);
        }

        public EntityType<T> build(String id) {
            return m_20712_(id);
        }
    }
}
