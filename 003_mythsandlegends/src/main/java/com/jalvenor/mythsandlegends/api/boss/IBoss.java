package com.jalvenor.mythsandlegends.api.boss;

import net.minecraft.sounds.SoundEvent;

// Shared interface for bosses. The default methods below (canBeStunned, getStunChance, etc.)
// can be overridden if a boss needs different behaviour.
public interface IBoss {
    /**
     * Phase numbers start at 1; getPhase falls back to PHASE_1 when an implementer does not track
     * phases.
     */
    int PHASE_1 = 1;
    int PHASE_2 = 2;
    int PHASE_3 = 3;

    void setPhase(int phase);

    default int getPhase() {
        // Implementers can override to report their current phase
        return PHASE_1;
    }

    boolean isStunned();

    int getStunTicks();

    void setStunned(boolean val);

    void setStunTicks(int ticks);

    void setPhaseTransitionTicks(int ticks);

    void setPlayCombatMusic(boolean play);

    /**
     * The phase after any health threshold crossed is applied; bosses without phases report
     * getPhase. A boss without combat music never plays it.
     */
    default int getBossPhase() { return getPhase(); }
    default boolean isCombatMusicPlaying() { return false; }
    default void startPlayCombatMusic() { }
    default void stopPlayCombatMusic() { }

    SoundEvent getStunSound();

    /**
     * Defaults give a 10% stun chance and an 80-tick base stun, and report no phase transition and
     * no combat music.
     */
    default boolean canBeStunned() { return true; }
    default double getStunChance() { return 0.1; }
    default int getBaseStunDuration() { return 80; }
    default int getPhaseDuration() { return 20; }
    default boolean isInPhaseTransition() { return false; }
    default int getPhaseTransitionTicks() { return 0; }
    default boolean shouldPlayCombatMusic() { return false; }
}
