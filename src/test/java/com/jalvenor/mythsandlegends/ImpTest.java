package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;
import com.jalvenor.mythsandlegends.entity.ImpEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ImpTest {
    private static final AABB AROUND = new AABB(-10, 54, -10, 10, 74, 10);

    @Test
    void anImpKilledSplitsIntoTwoClonesThatDoNotSplitAgain() {
        ServerLevel level = TestWorld.level(0);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get().create(level), 1, 64, 2);

        assertTrue(imp.hurt(level.damageSources().generic(), 100));

        List<ImpCloneEntity> clones = level.getEntitiesOfClass(ImpCloneEntity.class, AROUND);
        assertEquals(2, clones.size());
        assertTrue(clones.stream().allMatch(c -> c.isClone() && c.getX() == 1 && c.getZ() == 2));

        clones.get(0).hurt(level.damageSources().generic(), 100);
        assertEquals(2, level.getEntitiesOfClass(ImpCloneEntity.class, AROUND).size());
        assertEquals(1, level.getEntitiesOfClass(ImpCloneEntity.class, AROUND).stream().filter(c -> c.isAlive()).count());
    }

    @Test
    void fireDoesNotHurtAnImp() {
        ServerLevel level = TestWorld.level(0);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get().create(level), 0, 64, 0);

        assertFalse(imp.hurt(level.damageSources().inFire(), 5));
        assertEquals(14.0F, imp.getHealth());
    }
}
