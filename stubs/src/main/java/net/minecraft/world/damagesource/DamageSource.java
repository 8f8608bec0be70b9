// Stand-in for Minecraft's DamageSource: a damage kind and who caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null);
    }

    /**
     * Reads the fixed DamageTypeTags.MEMBERS, so a tag absent there tests false; Minecraft reads
     * the registry's tags.
     */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return DamageTypeTags.MEMBERS.getOrDefault(tag, Set.of()).contains(type);
    }

    public boolean is(TagKey<DamageType> tag) {
        return m_269533_(tag);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return m_276093_(key);
    }

    public ResourceKey<DamageType> typeKey() {
        return type;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity getEntity() {
        return m_7639_();
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public Entity getDirectEntity() {
        return m_7640_();
    }

    /**
     * Gives the key's path, such as in_fire; Minecraft returns the type's msgId, inFire there.
     */
    public String m_19385_() {
        return type.location().getPath();
    }

    public String getMsgId() {
        return m_19385_();
    }
}
