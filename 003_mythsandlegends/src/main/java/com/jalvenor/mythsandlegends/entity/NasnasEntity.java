/*
 * Declares an entity that adds no behaviour of its own; its protected constructor hands type and
 * level straight to MLEntity.
 */
package com.jalvenor.mythsandlegends.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class NasnasEntity extends MLEntity {
    protected NasnasEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
}
