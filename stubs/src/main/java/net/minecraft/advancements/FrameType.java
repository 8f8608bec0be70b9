// Stand-in for Minecraft's FrameType: the frame of an advancement's icon.
package net.minecraft.advancements;

public enum FrameType {
    TASK, CHALLENGE, GOAL
}
