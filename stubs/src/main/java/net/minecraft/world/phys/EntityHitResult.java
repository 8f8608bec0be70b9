// Stand-in for Minecraft's EntityHitResult: a hit on an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) {
        super(entity.position());
        this.entity = entity;
    }

    public Entity m_82443_() {
        return entity;
    }

    public Entity getEntity() {
        return m_82443_();
    }

    @Override
    public Type m_6662_() {
        return Type.ENTITY;
    }
}
