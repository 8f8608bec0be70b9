// Stand-in for Minecraft's DifficultyInstance: the difficulty at one place.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;

    public DifficultyInstance(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty m_19048_() {
        return difficulty;
    }

    public Difficulty getDifficulty() {
        return m_19048_();
    }
}
