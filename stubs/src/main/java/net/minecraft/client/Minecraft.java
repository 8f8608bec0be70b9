// Stand-in for Minecraft's client: one plain singleton holding the player, level, options, window and buffers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.sounds.SoundManager;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The player and level under their readable and SRG names; set both (setLevel does for the level). */
    @Nullable
    public LocalPlayer player;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public ClientLevel level;
    @Nullable
    public ClientLevel f_91073_;
    /** The entity the camera follows. */
    @Nullable
    public net.minecraft.world.entity.Entity cameraEntity;
    /** The open screen, or null. */
    @Nullable
    public net.minecraft.client.gui.screens.Screen screen;
    public final Options options = new Options();
    public final Options f_91066_ = options;
    public final ParticleEngine particleEngine = new ParticleEngine(null);
    public final ParticleEngine f_91061_ = particleEngine;
    private final EntityModelSet entityModels = new EntityModelSet();

    private final Window window = new Window(480, 270);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final SoundManager soundManager = new SoundManager();
    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();

    protected Minecraft() {
    }

    public final net.minecraft.client.gui.Font font = new net.minecraft.client.gui.Font();
    private final net.minecraft.client.gui.components.toasts.ToastComponent toasts = new net.minecraft.client.gui.components.toasts.ToastComponent();

    public net.minecraft.client.gui.components.toasts.ToastComponent getToasts() {
        return toasts;
    }

    /** The stand-in draws no frames between ticks: the partial tick is 0. */
    public DeltaTracker getTimer() {
        return runsNormally -> 0.0F;
    }

    /** The integrated game is never paused here. */
    public boolean isPaused() {
        return false;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window getWindow() {
        return this.window;
    }

    public RenderBuffers renderBuffers() {
        return this.renderBuffers;
    }

    public net.minecraft.client.renderer.entity.EntityRenderDispatcher getEntityRenderDispatcher() {
        return this.entityRenderDispatcher;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    /** Opens the screen sized to the window (null closes the open one). */
    public void setScreen(@Nullable net.minecraft.client.gui.screens.Screen screen) {
        // The previous screen gets no removed call here, unlike Minecraft.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        this.f_91073_ = level;
        this.particleEngine.setLevel(level);
    }
}
