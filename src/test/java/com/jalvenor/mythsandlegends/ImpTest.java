/*
 * Checks the imp in a live level. It flies at and hits a nearby player, and shoots a fireball once
 * its cooldown is cleared. On death it splits into two clones that use the clone health and damage
 * config, and it ignores fire, wither and fall damage. The split test changes the static Config
 * values, so an after-each hook puts their defaults back after every test.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpCloneEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ImpTest {
    /**
     * A 40 by 30 by 40 box around the origin, holding the imp, its clones and any fireball near
     * the spawn height of 66.
     */
    private static final AABB AROUND = new AABB(-20, 54, -20, 20, 84, 20);

    @AfterEach
    void restoreTheCloneConfig() {
        // Config values are shared across tests, so the clone settings are reset even when a test
        // fails part way.
        Config.IMP_CLONE_HEALTH.set(Config.IMP_CLONE_HEALTH.getDefault());
        Config.IMP_CLONE_DAMAGE.set(Config.IMP_CLONE_DAMAGE.getDefault());
    }

    @Test
    void anImpFliesAtAPlayerAndHitsIt() {
        ServerLevel level = TestWorld.level(18000);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get(), 0, 66, 0);
        ServerPlayer player = TestWorld.player(level, 4, 64, 0);

        assertEquals(5.0F, imp.getHealth());
        assertTrue(imp.getMainHandItem().is(Items.TRIDENT));
        // The player starts at 20 health, so the first hit from the imp ends the wait.
        assertTrue(TestWorld.tickUntil(level, 2000, () -> player.getHealth() < 20.0F), "the imp reached the player");
        assertSame(player, imp.getTarget());
        assertTrue(imp.getY() > 64.5, "still in the air");
    }

    @Test
    void withItsCooldownOverAnImpShootsAFireballAtItsTarget() {
        ServerLevel level = TestWorld.level(18000);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get(), 0, 66, 0);
        ServerPlayer player = TestWorld.player(level, 10, 64, 0);
        // Clearing the cooldown lets the imp shoot at its first chance instead of waiting it out.
        imp.shootCooldown = 0;

        assertTrue(TestWorld.tickUntil(level, 200, () -> !level.getEntitiesOfClass(SmallFireball.class, AROUND).isEmpty()));
        SmallFireball fireball = level.getEntitiesOfClass(SmallFireball.class, AROUND).get(0);
        assertSame(imp, fireball.getOwner());
        Vec3 toPlayer = new Vec3(player.getX(), player.getY(0.5), player.getZ()).subtract(fireball.position());
        // A dot product above 0.99 keeps the fireball within about 8 degrees of the line to the
        // player's middle.
        assertTrue(fireball.getDeltaMovement().normalize().dot(toPlayer.normalize()) > 0.99, "heading for the player");
    }

    @Test
    void anImpKilledSplitsIntoTwoClonesWithTheCloneConfigThatDoNotSplitAgain() {
        ServerLevel level = TestWorld.level(0);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get(), 1, 66, 2);
        // Set after the imp is spawned, yet the clones below carry these values, so they are read
        // at the split.
        Config.IMP_CLONE_HEALTH.set(4.0);
        Config.IMP_CLONE_DAMAGE.set(2.25);

        // 100 damage is far above the imp's 5 health, so this one hit kills it and triggers the
        // split.
        assertTrue(imp.hurt(level.damageSources().generic(), 100));

        List<ImpCloneEntity> clones = level.getEntitiesOfClass(ImpCloneEntity.class, AROUND);
        assertEquals(2, clones.size());
        // Both clones stand two blocks along x from the dead imp, at the same z.
        assertTrue(clones.stream().allMatch(c -> c.isClone() && c.getX() == imp.getX() + 2 && c.getZ() == imp.getZ()));
        assertTrue(clones.stream().allMatch(c -> c.getMaxHealth() == 4.0F && c.getHealth() == 4.0F
                && c.getAttributeValue(Attributes.ATTACK_DAMAGE) == 2.25));

        // No tick runs after this kill; the count staying at two shows that a clone's death adds
        // no clones.
        clones.get(0).hurt(level.damageSources().generic(), 100);
        assertEquals(2, level.getEntitiesOfClass(ImpCloneEntity.class, AROUND).size());
    }

    @Test
    void fireWitherAndFallDoNotHurtAnImp() {
        ServerLevel level = TestWorld.level(0);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get(), 0, 66, 0);

        assertFalse(imp.hurt(level.damageSources().inFire(), 1));
        assertFalse(imp.hurt(new DamageSource(DamageTypes.WITHER), 1));
        assertFalse(imp.hurt(level.damageSources().fall(), 1));
        assertEquals(5.0F, imp.getHealth());
        // Magic damage still lands, so the three false results come from the imp's immunities and
        // not from it refusing all damage.
        assertTrue(imp.hurt(level.damageSources().magic(), 1));
    }
}
