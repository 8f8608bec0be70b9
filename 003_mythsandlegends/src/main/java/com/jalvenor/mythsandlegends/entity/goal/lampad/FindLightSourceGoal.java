/*
 * Lampad goal that hunts light-emitting blocks. Every 20 ticks it scans a cube around the mob,
 * walks to the first emitting block it finds and breaks that block on arrival. Each break raises a
 * persistent StatBoosts counter, adds health and damage multipliers scaled by that counter, and
 * refills health. targetLightPos carries the scan result through m_8056_, m_8037_ and
 * destroyLight.
 */
package com.jalvenor.mythsandlegends.entity.goal.lampad;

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
        // Scanning happens only on ticks where f_19797_ is a multiple of 20 (0, 20, 40, ...); on
        // any other tick the goal does not start.
        if (this.mob.f_19797_ % 20 != 0) return false;
        this.targetLightPos = findNearestLight();
        return this.targetLightPos != null;
    }

    @Override
    public void m_8056_() {
        if (this.targetLightPos != null) {
            this.mob.m_21573_().m_26519_(this.targetLightPos.m_123341_(), this.targetLightPos.m_123342_(), this.targetLightPos.m_123343_(), 1.0D);
        }
    }

    @Override
    public void m_8037_() {
        if (this.targetLightPos != null) {
            this.mob.m_21563_().m_8128_();
            this.mob.m_21563_().m_24946_(this.targetLightPos.m_123341_(), this.targetLightPos.m_123342_(), this.targetLightPos.m_123343_());
            // Arrival is when m_20238_ against Vec3.m_82512_ of the target drops below 2.0; until
            // then the mob only looks at the block.
            if (this.mob.m_20238_(Vec3.m_82512_(this.targetLightPos)) < 2.0D) {
                destroyLight();
            }
        }
    }

    private void destroyLight() {
        Level level = this.mob.m_9236_();
        // Emission is checked again because the block may have changed since the scan. If the
        // block no longer emits, targetLightPos stays set and nothing is broken or boosted.
        if (level.m_8055_(this.targetLightPos).getLightEmission(level, this.targetLightPos) > 0) {
            level.m_46961_(this.targetLightPos, true); // Destroy the light block
            applyStatBoost();
            this.targetLightPos = null; // Reset target after destroying
        }
    }

    private BlockPos findNearestLight() {
        BlockPos mobPos = this.mob.m_20183_();
        Level level = this.mob.m_9236_();
        // Returns the first position in m_121925_'s iteration order that passes both light checks,
        // not necessarily the closest one, and null when none qualifies.
        for (BlockPos pos : BlockPos.m_121925_(mobPos, this.searchRadius, this.searchRadius, this.searchRadius)) {
            if (level.m_7146_(pos) > 0 && level.m_8055_(pos).getLightEmission(level, pos) > 0) {
                return pos; // Found a light source
            }
        }
        return null; // No light source found
    }

    private void applyStatBoost() {
        CompoundTag data = this.mob.getPersistentData();
        // The counter lives in the mob's persistent data, so boosts keep accumulating across
        // saves.
        int count = data.m_128451_("StatBoosts");
        count++;
        data.m_128405_("StatBoosts", count);

        // Apply attribute modifiers for health and damage.
        UUID healthBoostUUID = UUID.nameUUIDFromBytes(("health_boost_" + count).getBytes());
        // Naming each UUID by count gives every boost level its own modifier id, so new modifiers
        // stack on the earlier ones. After two lights, health carries +0.1 and +0.2 MULTIPLY_TOTAL
        // modifiers; for example, 20 × 1.1 × 1.2 = 26.4.
        UUID damageBoostUUID = UUID.nameUUIDFromBytes(("damage_boost_" + count).getBytes());

        AttributeInstance healthAttribute = this.mob.m_21051_(Attributes.f_22276_);
        if (healthAttribute != null) {
            healthAttribute.m_22125_(new AttributeModifier(healthBoostUUID, "light_destroy_health_boost", 0.1 * count, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        AttributeInstance damageAttribute = this.mob.m_21051_(Attributes.f_22281_);
        if (damageAttribute != null) {
            damageAttribute.m_22125_(new AttributeModifier(damageBoostUUID, "light_destroy_damage_boost", 0.1 * count, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        // The heal below runs after both modifiers, so m_21233_ already includes the new health
        // multiplier.
        this.mob.m_5496_(SoundEvents.f_11868_, 1.0F, 2.0F);
        this.mob.m_9236_().m_7605_(this.mob, (byte) 69);

        // Heal the mob fully to its new max health.
        this.mob.m_21153_(this.mob.m_21233_());
    }
}
