/*
 * Builds and switches the Omecuaime's brain across four activities. CORE always runs, looking,
 * moving and ticking down the ranged and melee cooldowns. IDLE wanders and picks a player to
 * attack, FIGHT closes the distance and picks one of two head attacks, and ROAR runs RoarBehavior
 * alone. makeBrain registers all four and enters IDLE, and updateActivity ranks ROAR above FIGHT
 * above IDLE, so a pending roar takes over from a fight.
 */
package com.jalvenor.mythsandlegends.entity.ai.brain;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.jalvenor.mythsandlegends.entity.ai.behavior.omecuaime.LeftHeadBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.omecuaime.RightHeadBehavior;
import com.jalvenor.mythsandlegends.entity.ai.behavior.omecuaime.RoarBehavior;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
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
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;

public class OmecuaimeAi {

    public static Brain<OmecuaimeEntity> makeBrain(Brain<OmecuaimeEntity> brain) {
        initCoreActivity(brain);
        initIdleActivity(brain);
        initRoarActivity(brain);
        initFightActivity(brain);
        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.useDefaultActivity();
        return brain;
    }

    private static void initRoarActivity(Brain<OmecuaimeEntity> brain) {
        // ROAR is valid only while OMECUAIME_IS_ROARING holds a value, and that memory is erased
        // when the activity stops. RoarBehavior also erases it in its own stop, which lets
        // updateActivity move on to FIGHT or IDLE afterwards.
        brain.addActivityAndRemoveMemoryWhenStopped(Activity.ROAR, 5, ImmutableList.of(new RoarBehavior()), MLMemories.OMECUAIME_IS_ROARING.get());
    }

    private static void initCoreActivity(Brain<OmecuaimeEntity> brain) {
        // CORE stays active during ROAR, so both cooldowns keep counting down while the entity
        // roars.
        brain.addActivity(Activity.CORE, 0, ImmutableList.of(
                new LookAtTargetSink(45, 90),
                new MoveToTargetSink(),
                new CountDownCooldownTicks(MLMemories.OMECUAIME_RANGED_COOLDOWN.get()),
                new CountDownCooldownTicks(MLMemories.OMECUAIME_MELEE_COOLDOWN.get())
        ));
    }

    private static void initIdleActivity(Brain<OmecuaimeEntity> brain) {
        // StartAttacking here takes the nearest visible attackable player with no extra filter,
        // and only while the mob is not aggressive. The RunOne weights 2, 2 and 1 give about 2/5
        // strolling at speed 0.4, 2/5 walking toward the look target at 1.2 to within 3 blocks,
        // and 1/5 standing still for 30 to 60 ticks.
        brain.addActivity(
                Activity.IDLE,
                10,
                ImmutableList.of(
                        SetEntityLookTargetSometimes.create(EntityType.PLAYER, 8.0F, UniformInt.of(30, 60)),
                        StartAttacking.create(
                                mob -> !mob.isAggressive(),
                                mob -> mob.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER)
                        ),
                        new RunOne<>(
                                ImmutableList.of(
                                        Pair.of(RandomStroll.stroll(0.4f), 2),
                                        Pair.of(SetWalkTargetFromLookTarget.create(1.2f, 3), 2),
                                        Pair.of(new DoNothing(30, 60), 1)
                                )
                        )
                )
        );
    }

    private static void initFightActivity(Brain<OmecuaimeEntity> brain) {
        // FIGHT needs ATTACK_TARGET and erases it when it stops, so a roar that takes over
        // mid-fight clears the target; RoarBehavior sets it again from ROAR_TARGET when it ends.
        // The two head attacks have equal weight, and the first one that can start runs.
        brain.addActivityAndRemoveMemoryWhenStopped(
                Activity.FIGHT,
                10,
                ImmutableList.of(
                        SetWalkTargetFromAttackTargetIfTargetOutOfReach.create(1.2f),
                        new RunOne<OmecuaimeEntity>(
                                ImmutableList.of(
                                        Pair.of(new RightHeadBehavior(), 1),
                                        Pair.of(new LeftHeadBehavior(), 1)
                                )
                        )
                ),
                MemoryModuleType.ATTACK_TARGET
        );
    }

    public static void updateActivity(OmecuaimeEntity mob) {
        // The first activity whose required memories are present wins: ROAR when
        // OMECUAIME_IS_ROARING is set, else FIGHT when ATTACK_TARGET is set, else IDLE, which
        // requires nothing.
        mob.getBrain().setActiveActivityToFirstValid(ImmutableList.of(Activity.ROAR, Activity.FIGHT, Activity.IDLE));
    }
}
