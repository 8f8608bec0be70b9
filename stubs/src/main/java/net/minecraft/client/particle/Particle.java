// Stand-in for Minecraft's Particle: a position, a motion under gravity, and an age up to its lifetime.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected float gravity;
    protected int age;
    protected int lifetime = 20;
    protected float alpha = 1.0F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Ages by one tick, ends at its lifetime, and moves by its motion, pulled down by its gravity. */
    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        x += xd;
        y += yd;
        z += zd;
    }

    public abstract ParticleRenderType getRenderType();

    /** Draws the particle; the stand-in draws nothing. */
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public int getAge() {
        return age;
    }
}
