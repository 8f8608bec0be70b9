// Stand-in for Minecraft's Difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() {
        return ordinal();
    }

    public int getId() {
        return m_19028_();
    }
}
