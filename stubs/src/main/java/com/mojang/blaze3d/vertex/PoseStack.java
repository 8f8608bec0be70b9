// Stand-in for Blaze3D's PoseStack: a real push/pop stack of transforms (translate, scale, rotate).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        this.poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        m_85837_(x, y, z);
    }

    public void m_85837_(double x, double y, double z) {
        this.poseStack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        m_85841_(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose pose = this.poseStack.getLast();
        pose.pose.scale(x, y, z);
        // Uniform scaling leaves the normal matrix alone here even with a negative factor;
        // Minecraft flips the normal's sign for a uniform negative scale.
        if (x != y || y != z)
            pose.normal.scale(1f / x, 1f / y, 1f / z);
    }

    public void mulPose(Quaternionf quaternion) {
        m_252781_(quaternion);
    }

    public void m_252781_(Quaternionf quaternion) {
        Pose pose = this.poseStack.getLast();
        pose.pose.rotate(quaternion);
        pose.normal.rotate(quaternion);
    }

    public void pushPose() {
        m_85836_();
    }

    public void m_85836_() {
        Pose pose = this.poseStack.getLast();
        this.poseStack.addLast(new Pose(new Matrix4f(pose.pose), new Matrix3f(pose.normal)));
    }

    public void popPose() {
        m_85849_();
    }

    public void m_85849_() {
        this.poseStack.removeLast();
    }

    public Pose last() {
        return m_85850_();
    }

    public Pose m_85850_() {
        return this.poseStack.getLast();
    }

    public boolean clear() {
        return this.poseStack.size() == 1;
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return this.pose;
        }

        public Matrix3f normal() {
            return this.normal;
        }
    }
}
