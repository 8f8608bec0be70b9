/*
 * A goal for BlackCharroEntity that fires UmbralOrbEntity projectiles at its current target while
 * that target is alive and at least 4 blocks away. A cooldown counter lives on the goal across
 * runs. It ticks down to zero, then fires one orb, or a spread of three while the mob has a
 * certain effect. Each orb, through shootUmbralOrb, resets the counter.
 */
package com.jalvenor.mythsandlegends.entity.goal.black_charro;

import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class ShootUmbralOrbGoal extends Goal {

    BlackCharroEntity mob;
    LivingEntity target;
    /**
     * Starts at 40 ticks; each orb shot resets it to 20 with the effect or 40 without.
     */
    private int SHOOT_COOLDOWN = 40;

    public ShootUmbralOrbGoal(BlackCharroEntity pEntity) {
        this.mob = pEntity;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        // The target is cached here and then used by m_8037_ until m_8041_ clears it.
        return this.target != null && this.target.m_6084_() && this.mob.m_20270_(this.target) >= 4.0F;
    }

    @Override
    public boolean m_8045_() {
        return this.SHOOT_COOLDOWN < 0;
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8037_() {
        if (this.SHOOT_COOLDOWN > 0) {
            this.SHOOT_COOLDOWN--;
        } else {
            this.mob.m_21563_().m_24960_(this.target, 30.0F, 30.0F); // Gira la cabeza hacia el objetivo
            this.mob.m_21391_(this.target, 30.0F, 30.0F); // Gira el cuerpo hacia el objetivo
            // Feet-to-feet offsets form an unnormalised aim vector; the projectile call scales it
            // to the given speed.
            double baseX = this.target.m_20185_() - this.mob.m_20185_();
            double baseY = this.target.m_20186_() - this.mob.m_20186_();
            double baseZ = this.target.m_20189_() - this.mob.m_20189_();

            if (this.mob.m_21023_(MobEffects.f_19620_)) {
                shootUmbralOrb(baseX, baseY, baseZ, 0.0);
                // Three orbs spread 20 degrees to each side of the straight shot; each call resets
                // the cooldown, and the last reset stands.
                shootUmbralOrb(baseX, baseY, baseZ, -20.0);
                shootUmbralOrb(baseX, baseY, baseZ, 20.0);
            } else {
                shootUmbralOrb(baseX, baseY, baseZ, 0.0);
            }
        }
    }

    public boolean m_183429_() {
        return true;
    }

    private void shootUmbralOrb(double x, double y, double z, double angleOffset) {
        this.mob.m_5496_(MLSounds.UMBRAL_DOOM_ORB_SHOOT.get(), 1.0F, 1.0F);
        UmbralOrbEntity orb = new UmbralOrbEntity(MLEntities.UMBRAL_ORB.get(), this.mob.m_9236_(), this.mob);
        // Rotates the horizontal aim about the vertical axis; e.g. (x 10, z 0) at 20 degrees
        // becomes x ≈ 9.40, z ≈ 3.42, with y unchanged.
        double radians = Math.toRadians(angleOffset);
        double rotatedX = x * Math.cos(radians) - z * Math.sin(radians);
        double rotatedZ = x * Math.sin(radians) + z * Math.cos(radians);
        // The orb spawns 1.5 blocks above the mob's feet, not at its position.
        orb.m_6034_(this.mob.m_20185_(), this.mob.m_20186_() + 1.5D, this.mob.m_20189_());
        // Speed is 1.5. The last argument is zero minus four times the integer from the level's
        // m_46791_().m_19028_(), so a value of 2 gives -8.
        orb.m_6686_(rotatedX, y, rotatedZ, 1.5F, 0.0F - this.mob.m_9236_().m_46791_().m_19028_() * 4);
        this.mob.m_9236_().m_7967_(orb);
        this.mob.triggerAnim("attackController", "shoot");
        this.SHOOT_COOLDOWN = this.mob.m_21023_(MobEffects.f_19620_) ? 20 : 40;
    }
}
