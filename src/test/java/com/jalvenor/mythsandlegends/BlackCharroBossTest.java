/*
 * Drives the Black Charro boss through a server level set to midnight, and checks it only by what
 * the world shows afterwards: its phase, its health, its brain memories, and the entities,
 * particles and messages it leaves behind. Each test spawns a fresh boss at the origin with boss,
 * then alternates between advancing ticks and asserting. count scans every loaded entity by class,
 * so it also counts entities that came from anywhere other than the boss. The attack test reuses
 * the phase-2 threshold shown in the first test to unlock the shadow horses.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.client.particle.ShockwaveParticleOptions;
import com.jalvenor.mythsandlegends.entity.effects.CursedLightningEntity;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.entity.effects.UmbralHandEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.projectile.ShadowHorseEntity;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import org.junit.jupiter.api.Test;

/** The Black Charro boss through the loaded mod: its phases, its brain's attacks and its death. */
class BlackCharroBossTest {
    private static final long MIDNIGHT = 18000;

    private static BlackCharroEntity boss(ServerLevel level) {
        return TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get(), 0, 64, 0);
    }

    private static <T extends Entity> long count(ServerLevel level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).count();
    }

    @Test
    void belowSixtyAndThirtyPercentItEntersPhasesTwoAndThreeThroughATransitionThatShakesAndStrikes() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        BlackCharroEntity charro = boss(level);
        assertEquals(370.0F, charro.getMaxHealth());
        assertEquals(1, charro.getPhase());

        // 370 * 0.6 = 222, so health becomes 221, just under the 60% line. One tick lets the boss
        // notice this and start phase 2's transition.
        charro.setHealth(charro.getMaxHealth() * 0.6F - 1);
        TestWorld.tick(level, 1);
        assertEquals(2, charro.getPhase());
        assertTrue(charro.isInPhaseTransition());
        float health = charro.getHealth();
        // During the transition hurt returns false and health stays the same. The value saved just
        // before this is also the baseline for the half-damage check that follows.
        assertFalse(charro.hurt(level.damageSources().generic(), 10), "no harm during the transition");
        assertEquals(health, charro.getHealth());

        // At 20 ticks into the transition the screen shakes, and visual cursed lightning strikes twice.
        TestWorld.tick(level, 20);
        // After 1 + 20 ticks there is exactly one screen shake. The bolts may come a few ticks
        // later, so they get a short 5-tick bound rather than a fixed tick.
        assertEquals(1, count(level, EffectScreenShake.class));
        assertTrue(TestWorld.tickUntil(level, 5, () -> count(level, CursedLightningEntity.class) > 0));
        assertTrue(level.getAllEntities().stream().filter(CursedLightningEntity.class::isInstance)
                .allMatch(bolt -> ((CursedLightningEntity) bolt).isVisualOnly()));

        assertTrue(TestWorld.tickUntil(level, 50, () -> !charro.isInPhaseTransition()));
        assertTrue(charro.hurt(level.damageSources().generic(), 10));
        // Out of the transition, 10 generic damage removes only 5. The 1e-4 tolerance absorbs
        // float rounding.
        assertEquals(health - 5, charro.getHealth(), 1e-4, "a boss takes half damage");

        // 370 * 0.3 = 111, so health becomes 110, just under the 30% line.
        charro.setHealth(charro.getMaxHealth() * 0.3F - 1);
        TestWorld.tick(level, 1);
        assertEquals(3, charro.getPhase());
        assertTrue(charro.isInPhaseTransition());
        assertTrue(TestWorld.tickUntil(level, 50, () -> !charro.isInPhaseTransition()));
        health = charro.getHealth();
        assertTrue(charro.hurt(level.damageSources().generic(), 10));
        // 10 * 1.4 = 14, and halving that gives the 7 that is expected.
        assertEquals(health - 7, charro.getHealth(), 1e-4, "phase 3 takes 1.4 times, halved");
    }

    @Test
    void eachAttackTheSensorChoosesLandsOnTheTarget() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        BlackCharroEntity charro = boss(level);
        ServerPlayer player = TestWorld.player(level, 0, 64, 2);
        Brain<BlackCharroEntity> brain = charro.getBrain();
        // Ties each attack to the memory that holds its cooldown. The map is used twice: to block
        // every other attack, and afterwards to check that the chosen attack's own cooldown was
        // set.
        Map<BlackCharroAttackType, MemoryModuleType<Integer>> cooldowns = Map.of(
                BlackCharroAttackType.ATTACK_VERTICAL, MLMemories.VERTICAL_COOLDOWN.get(),
                BlackCharroAttackType.ATTACK_HORIZONTAL, MLMemories.HORIZONTAL_COOLDOWN.get(),
                BlackCharroAttackType.STAB_ATTACK, MLMemories.STAB_COOLDOWN.get(),
                BlackCharroAttackType.LUNGE_ATTACK, MLMemories.LUNGE_COOLDOWN.get(),
                BlackCharroAttackType.SUMMON_ATTACK, MLMemories.SUMMON_COOLDOWN.get(),
                BlackCharroAttackType.SHADOW_HORSE_ATTACK, MLMemories.SHADOW_HORSE_COOLDOWN.get(),
                BlackCharroAttackType.AMBUSH_ATTACK, MLMemories.AMBUSH_COOLDOWN.get());

        for (BlackCharroAttackType attack : List.of(BlackCharroAttackType.ATTACK_VERTICAL, BlackCharroAttackType.ATTACK_HORIZONTAL,
                BlackCharroAttackType.STAB_ATTACK, BlackCharroAttackType.LUNGE_ATTACK, BlackCharroAttackType.SUMMON_ATTACK,
                BlackCharroAttackType.SHADOW_HORSE_ATTACK, BlackCharroAttackType.AMBUSH_ATTACK)) {
            // 185 is half of 370. That is below phase 2's 222 line and above phase 3's 111 line,
            // so only phase 2 starts. Waiting out the transition means the horse attack is tried
            // after the boss's immunity ends.
            if (attack == BlackCharroAttackType.SHADOW_HORSE_ATTACK) {
                // The shadow horses come only from phase 2 on.
                charro.setHealth(charro.getMaxHealth() * 0.5F);
                TestWorld.tick(level, 1);
                assertTrue(TestWorld.tickUntil(level, 50, () -> !charro.isInPhaseTransition()));
            }
            // Each round puts the two 2 blocks apart and resets the player to 20 health, so the
            // health checks below start from the same point whatever the previous attack did.
            charro.moveTo(0, 64, 0);
            player.moveTo(0, 64, 2);
            player.setHealth(20);
            brain.setMemory(MemoryModuleType.ATTACK_TARGET, player);
            // Only this attack is off its cooldown, so the sensor can choose nothing else.
            cooldowns.forEach((type, cooldown) -> brain.setMemory(cooldown, type == attack ? null : 1000));

            // The sign that each attack landed: 5 damage (20 to 15) for the three single strikes,
            // 10 for the horizontal sweep, exactly seven orbs, exactly five horses, or the player
            // standing half a block above an umbral hand.
            BooleanSupplier landed = switch (attack) {
                case ATTACK_VERTICAL, STAB_ATTACK, LUNGE_ATTACK -> () -> player.getHealth() == 15;
                case ATTACK_HORIZONTAL -> () -> player.getHealth() == 10;
                case SUMMON_ATTACK -> () -> count(level, UmbralOrbEntity.class) == 7;
                case SHADOW_HORSE_ATTACK -> () -> count(level, ShadowHorseEntity.class) == 5;
                case AMBUSH_ATTACK -> () -> level.getAllEntities().stream().anyMatch(e -> e instanceof UmbralHandEntity hand
                        && player.getY() == hand.getY() + 0.5);
            };
            assertTrue(TestWorld.tickUntil(level, 80, landed), attack + " lands");
            // The attack must then clear CURRENT_ATTACK within 200 ticks and leave its cooldown
            // memory set. Only the shadow-horse round is excused from the cooldown check.
            assertTrue(TestWorld.tickUntil(level, 200, () -> !brain.hasMemoryValue(MLMemories.CURRENT_ATTACK.get())), attack + " ends");
            assertTrue(brain.hasMemoryValue(cooldowns.get(attack)) || attack == BlackCharroAttackType.SHADOW_HORSE_ATTACK,
                    "the shadow horses outlast their cooldown");
        }
        // The seven attacks run in list order and end with STAB in LAST_MELEE_ATTACK. So lunge,
        // summon, shadow horse and ambush leave that memory as the stab set it.
        assertEquals(BlackCharroAttackType.STAB_ATTACK, brain.getMemory(MLMemories.LAST_MELEE_ATTACK.get()).orElseThrow());
    }

    @Test
    void itsDeathLastsSixSecondsOfLightningAndTheKillerIsTaunted() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        BlackCharroEntity charro = boss(level);
        ServerPlayer player = TestWorld.player(level, 0, 64, 10);

        // 1000 damage from the player's attack kills at once, even halved against 370 health. The
        // taunt is read from the last system message the player received.
        assertTrue(charro.hurt(level.damageSources().playerAttack(player), 1000));
        assertTrue(charro.isDeadOrDying());
        Component message = player.getSystemMessages().get(player.getSystemMessages().size() - 1);
        assertTrue(message.getKey().startsWith("text.mythsandlegends.black_charro_gets_defeated"));

        // Timeline of the death: one cursed lightning at tick 10, the boss still present with no
        // shockwave at tick 119, and the boss removed with its shockwave at tick 120. At 20 ticks
        // a second, 120 ticks is the six seconds in the test name.
        TestWorld.tick(level, 10);
        assertEquals(1, count(level, CursedLightningEntity.class));
        TestWorld.tick(level, 109);
        assertFalse(charro.isRemoved());
        assertFalse(level.getAddedParticles().stream().anyMatch(particle -> particle.options() instanceof ShockwaveParticleOptions));
        TestWorld.tick(level, 1);
        assertTrue(charro.isRemoved());
        assertTrue(level.getAddedParticles().stream().anyMatch(particle -> particle.options() instanceof ShockwaveParticleOptions),
                "its shockwave is shown as it goes");
    }
}
