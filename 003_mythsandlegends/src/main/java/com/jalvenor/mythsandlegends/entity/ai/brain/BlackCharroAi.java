/*
 * Builds and drives the Black Charro's brain from three activities. CORE always runs, handling
 * looking, moving and swimming and ticking down seven attack cooldowns. IDLE wanders and picks a
 * player to attack, while FIGHT closes the distance and picks one of seven attacks. makeBrain
 * registers the activities and enters IDLE. updateActivity first drops a dead target or one that
 * is a creative or spectator player, then chooses FIGHT while an attack target remains and IDLE
 * otherwise.
 */
package com.jalvenor.mythsandlegends.entity.ai.brain;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.AmbushAttackBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.BackStabBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.HorizontalAttackBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.LungeAttackBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.ShadowHorseAttackBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.SummonAttackBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro.VerticalAttackBehavior;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.CountDownCooldownTicks;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTargetSometimes;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromLookTarget;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.behavior.Swim;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;

public class BlackCharroAi {

    public static Brain<BlackCharroEntity> makeBrain(BlackCharroEntity charro, Brain<BlackCharroEntity> brain) {
        initCoreActivity(brain);
        initIdle(brain);
        initFightActivity(charro, brain);
        // CORE runs alongside whichever activity is active; IDLE is the fallback and is entered at
        // once, so the brain starts with a valid activity.
        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.useDefaultActivity();
        return brain;
    }

    private static void initCoreActivity(Brain<BlackCharroEntity> brain) {
        // The triggerIf entry succeeds only while CURRENT_ATTACK holds no value. Each
        // CountDownCooldownTicks entry lowers its own cooldown memory every tick.
        brain.addActivity(Activity.CORE, 0, ImmutableList.of(
                BehaviorBuilder.triggerIf(
                        charro -> charro.getBrain().getMemory(MLMemories.CURRENT_ATTACK.get()).isEmpty()),
                new LookAtTargetSink(45, 90),
                new MoveToTargetSink(),
                new Swim(0.8f),
                new CountDownCooldownTicks(MLMemories.VERTICAL_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.HORIZONTAL_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.LUNGE_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.STAB_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.AMBUSH_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.SHADOW_HORSE_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.SUMMON_COOLDOWN.get())
        ));
    }
    private static void initIdle(Brain<BlackCharroEntity> brain) {
        // Every 30 to 60 ticks a player within 8 blocks may become the look target. StartAttacking
        // runs only while the mob is not aggressive, and its filter rejects dead players and
        // players in creative or spectator mode.
        brain.addActivity(Activity.IDLE, 10, ImmutableList.of(
                SetEntityLookTargetSometimes.create(EntityType.PLAYER, 8.0F, UniformInt.of(30, 60)),
                StartAttacking.create(mob -> !mob.isAggressive(), mob -> mob.getBrain()
                        .getMemory(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER)
                        .filter(player -> player.isAlive() && !player.isCreative() && !player.isSpectator())
                ),
                createIdleMovementBehaviors()));
    }
    private static void initFightActivity(BlackCharroEntity charro, Brain<BlackCharroEntity> brain) {
        // FIGHT is valid only while ATTACK_TARGET holds a value, and that memory is erased when
        // the activity stops. The RunOne gives each of the seven attacks weight 1: the list is
        // shuffled by weight and the first attack that can start runs, so one that cannot start
        // passes the turn to another.
        brain.addActivityAndRemoveMemoryWhenStopped(
                Activity.FIGHT,
                10,
                ImmutableList.of(
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.create(1f),
                        new RunOne<>(ImmutableList.of(
                                Pair.of(new VerticalAttackBehavior(), 1),
                                Pair.of(new HorizontalAttackBehavior(), 1),
                                Pair.of(new BackStabBehavior(), 1),
                                Pair.of(new LungeAttackBehavior(), 1),
                                Pair.of(new SummonAttackBehavior(), 1),
                                Pair.of(new ShadowHorseAttackBehavior(), 1),
                                Pair.of(new AmbushAttackBehavior(), 1)
                        ))
                ),
                MemoryModuleType.ATTACK_TARGET
        );
    }

    public static void updateActivity(BlackCharroEntity mob) {
        Brain<BlackCharroEntity> brain = mob.getBrain();
        // A stored target that is dead, or is a player in creative or spectator mode, is erased
        // before the activity choice, so the same call already falls back to IDLE.
        brain.getMemory(MemoryModuleType.ATTACK_TARGET).ifPresent(target -> {
            if (((Object) target) instanceof LivingEntity livingTarget &&
                    (!livingTarget.isAlive() || livingTarget instanceof Player player &&
                            (player.isCreative() || player.isSpectator())
                    )) {
                brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
            }
        });
        // FIGHT is listed first, so it wins whenever ATTACK_TARGET is present; IDLE requires no
        // memory and catches every other case.
        brain.setActiveActivityToFirstValid(ImmutableList.of(Activity.FIGHT, Activity.IDLE));
    }

    private static RunOne<BlackCharroEntity> createIdleMovementBehaviors() {
        // Weights 2, 2 and 1 give about 2/5 strolling at speed 0.8 and 2/5 walking toward the look
        // target at speed 0.4 to within 3 blocks. The remaining 1/5 stands still for 30 to 60
        // ticks; the split is approximate because an entry that cannot start passes its turn on.
        return new RunOne<>(
                ImmutableList.of(
                        Pair.of(RandomStroll.stroll(0.8f), 2),
                        Pair.of(SetWalkTargetFromLookTarget.create(0.4f, 3), 2),
                        Pair.of(new DoNothing(30, 60), 1)
                )
        );
    }
}
