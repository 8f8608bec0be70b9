/*
 * Defines the clone variant of ImpEntity that an original imp spawns in pairs when it dies. It
 * keeps the parent's behaviour but has lower values for two attributes (7 and 3 against 14 and 6),
 * a 0.7 for a third, and its own death sound.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.entity.goal.imp.AttackGoal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ImpCloneEntity extends ImpEntity {
    public ImpCloneEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 2;
        this.f_21342_ = new ImpMoveControl(this);
    }

    /**
     * Static methods are not overridden, so this builder is entirely separate from ImpEntity's.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 7.0)
                .m_22268_(Attributes.f_22277_, 30)
                .m_22268_(Attributes.f_22280_, 0.7D)
                .m_22268_(Attributes.f_22281_, 3);
    }

    @Override
    protected void m_8099_() {
        // super.m_8099_() already registers all of ImpEntity's goals, including
        // FireballAttackGoal; the lines below add more goals to the same selectors.
        super.m_8099_();

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new AttackGoal(this));
        this.f_21345_.m_25352_(4, new ImpRandomMoveGoal());
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
    }

    @Override
    protected SoundEvent m_5592_() {
        // Plays SoundEvents.f_12501_ itself at pitch 0.5 and returns null, so no sound event is
        // handed back to the caller.
        this.m_5496_(SoundEvents.f_12501_, 1, 0.5f);
        return null;
    }
}
