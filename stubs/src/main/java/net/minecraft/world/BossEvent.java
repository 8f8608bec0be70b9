// Stand-in for Minecraft's BossEvent: a boss bar's name, progress, colour and overlay.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * Keeps only the darken-screen flag; Minecraft's BossEvent also tracks boss music and world fog.
 */
public abstract class BossEvent {
    private final UUID id;
    protected Component f_18840_;
    protected float f_146638_ = 1.0F;
    protected BossBarColor f_18842_;
    protected BossBarOverlay f_18843_;
    protected boolean f_18844_;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
    }

    public UUID m_18860_() {
        return id;
    }

    public UUID getId() {
        return m_18860_();
    }

    public Component m_18861_() {
        return f_18840_;
    }

    public Component getName() {
        return m_18861_();
    }

    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    public void setName(Component name) {
        m_6456_(name);
    }

    public float m_142717_() {
        return f_146638_;
    }

    public float getProgress() {
        return m_142717_();
    }

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    public void setProgress(float progress) {
        m_142711_(progress);
    }

    public BossBarColor m_18862_() {
        return f_18842_;
    }

    public BossBarColor getColor() {
        return m_18862_();
    }

    public BossBarOverlay m_18863_() {
        return f_18843_;
    }

    public BossBarOverlay getOverlay() {
        return m_18863_();
    }

    public BossEvent m_7003_(boolean darken) {
        this.f_18844_ = darken;
        return this;
    }

    public BossEvent setDarkenScreen(boolean darken) {
        return m_7003_(darken);
    }

    public boolean m_18864_() {
        return f_18844_;
    }

    public boolean shouldDarkenScreen() {
        return m_18864_();
    }

    /**
     * Plain constants here; Minecraft's colours also carry a name and a chat formatting.
     */
    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
