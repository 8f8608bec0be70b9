// Stand-in for Minecraft's MobEffectInstance: an effect with a duration and an amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Holds an effect with its duration, amplifier and ambient and visible flags; each Holder
 * constructor unwraps the holder, and each readable getter returns what its m_ counterpart does.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect.value(), duration, amplifier, ambient, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect.value(), duration, amplifier);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect.value(), duration);
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public Holder<MobEffect> getEffect() {
        return Holder.direct(effect);
    }

    public int m_19557_() {
        return duration;
    }

    public int getDuration() {
        return m_19557_();
    }

    public int m_19564_() {
        return amplifier;
    }

    public int getAmplifier() {
        return m_19564_();
    }

    public boolean m_19571_() {
        return ambient;
    }

    public boolean isAmbient() {
        return m_19571_();
    }

    public boolean m_19572_() {
        return visible;
    }

    public boolean isVisible() {
        return m_19572_();
    }

    /** Applies the effect's tick when it asks for one, counts the duration down, and tells whether time is left. */
    public boolean tick(net.minecraft.world.entity.LivingEntity entity) {
        // A duration of -1 counts as ended in this stub, unlike Minecraft, which treats it as
        // infinite.
        if (duration > 0) {
            if (effect.shouldApplyEffectTickThisTick(duration, amplifier) && !effect.applyEffectTick(entity, amplifier)) {
                duration = 0;
            } else {
                duration--;
            }
        }
        return duration > 0;
    }
}
