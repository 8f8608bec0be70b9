/*
 * Checks that settings in Config reach the game: the imp health setting gives a spawned imp that
 * value as both maximum and current health, and the disable flag stops an imp, but not its clone,
 * from being added to a level. Both settings are shared static values, so the after-each hook puts
 * them back before the next test.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @AfterEach
    void restoreDefaults() {
        Config.DISABLE_IMP.set(false);
        Config.IMP_HEALTH.set(Config.IMP_HEALTH.getDefault());
    }

    @Test
    void aSpawnedMobTakesItsHealthFromTheConfig() {
        TestWorld.LOADER.getMod();
        // Set before the spawn so the new imp is built with it; the double 8.0 is then compared as
        // 8.0F.
        Config.IMP_HEALTH.set(8.0);
        ImpEntity imp = TestWorld.spawn(TestWorld.level(0), MLEntities.IMP.get(), 0, 66, 0);

        assertEquals(8.0F, imp.getMaxHealth());
        assertEquals(8.0F, imp.getHealth());
    }

    @Test
    void withTheImpDisabledAnImpCannotJoinTheLevel() {
        ServerLevel level = TestWorld.level(0);
        Config.DISABLE_IMP.set(true);

        // The refused imp is not added to the level's entity list, so a later spawn in this level
        // starts from an empty list.
        assertFalse(level.addFreshEntity(MLEntities.IMP.get().create(level)));
        assertTrue(level.getAllEntities().isEmpty());
        assertTrue(level.addFreshEntity(MLEntities.IMP_CLONE.get().create(level)), "only the imp itself is refused");
    }
}
