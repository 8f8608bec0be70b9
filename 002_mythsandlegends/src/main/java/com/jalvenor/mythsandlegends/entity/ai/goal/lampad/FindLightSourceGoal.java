/*
 * Drives a LampadEntity toward a block whose light emission is above zero and breaks that block
 * when close. m_8036_ searches only when f_19797_ is a multiple of 20 and stores the hit in
 * targetLightPos. m_8056_, m_8037_ and m_8045_ all read that field. destroyLight nulls it after a
 * break, so m_8045_ then returns false and the goal ends. Each break raises the StatBoosts count
 * kept in persistent data and adds modifiers that grow with that count.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.lampad;

import com.jalvenor.mythsandlegends.entity.enemy.monster.LampadEntity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FindLightSourceGoal extends Goal {
    private final LampadEntity mob;
    private final int searchRadius;
    private BlockPos targetLightPos;

    public FindLightSourceGoal(LampadEntity mob, int searchRadius) {
        this.mob = mob;
        this.searchRadius = searchRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.f_19797_ % 20 != 0) return false;
        targetLightPos = findNearestLight();
        return targetLightPos != null;
    }

    @Override
    public boolean m_8045_() {
        // Keeps running only while the stored block still emits light, so the goal also stops if
        // something else removes or changes that block first.
        if (targetLightPos == null) return false;
        Level level = mob.m_9236_();
        return level.m_8055_(targetLightPos).getLightEmission(level, targetLightPos) > 0;
    }

    @Override
    public void m_8056_() {
        if (targetLightPos != null) {
            mob.m_21573_().m_26519_(targetLightPos.m_123341_(), targetLightPos.m_123342_(), targetLightPos.m_123343_(), 1.0D);
        }
    }

    @Override
    public void m_8037_() {
        if (targetLightPos != null) {
            mob.m_21563_().m_8128_();
            mob.m_21563_().m_24946_(targetLightPos.m_123341_(), targetLightPos.m_123342_(), targetLightPos.m_123343_());

            // Triggers once m_20238_ to the block's centre is under 2.0. destroyLight checks
            // emission again because the block may have changed since the search.
            if (mob.m_20238_(Vec3.m_82512_(targetLightPos)) < 2.0D) {
                destroyLight();
            }
        }
    }

    private void destroyLight() {
        Level level = mob.m_9236_();
        BlockState state = level.m_8055_(targetLightPos);
        if (state.getLightEmission(level, targetLightPos) > 0) {
            level.m_46961_(targetLightPos, true);
            applyStatBoost();
            targetLightPos = null;
        }
    }

    /**
     * Returns the first position, in the order m_121925_ yields them over a cube of searchRadius
     * per axis, where both m_7146_ and getLightEmission are above zero. The result is not sorted
     * by distance, and it is null when nothing matches.
     */
    private BlockPos findNearestLight() {
        BlockPos mobPos = mob.m_20183_();
        Level level = mob.m_9236_();
        for (BlockPos pos : BlockPos.m_121925_(mobPos, searchRadius, searchRadius, searchRadius)) {
            if (level.m_7146_(pos) > 0 && level.m_8055_(pos).getLightEmission(level, pos) > 0) {
                return pos;
            }
        }
        return null;
    }

    private void applyStatBoost() {
        CompoundTag data = mob.getPersistentData();
        int boosts = data.m_128451_("StatBoosts");
        boosts++;
        data.m_128405_("StatBoosts", boosts);

        // Deriving the UUIDs from the new count gives each boost its own fixed id, so the
        // modifiers from the first and second boosts never share one.
        UUID healthUUID = UUID.nameUUIDFromBytes(("health_boost_" + boosts).getBytes());
        UUID damageUUID = UUID.nameUUIDFromBytes(("damage_boost_" + boosts).getBytes());

        AttributeInstance healthAttr = mob.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            // The amount grows with the count: the third boost adds 0.3 beside the earlier 0.1 and
            // 0.2. With multiply-total stacking, the factor becomes 1.1 × 1.2 × 1.3 ≈ 1.716.
            healthAttr.m_22125_(new AttributeModifier(healthUUID, "light_destroy_health_boost", 0.1 * boosts,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        AttributeInstance damageAttr = mob.m_21051_(Attributes.f_22281_);
        if (damageAttr != null) {
            damageAttr.m_22125_(new AttributeModifier(damageUUID, "light_destroy_damage_boost", 0.1 * boosts,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        mob.m_5496_(SoundEvents.f_11868_, 1.0F, 2.0F);
        mob.m_9236_().m_7605_(mob, (byte) 69);
        mob.m_21153_(mob.m_21233_());
    }
}
