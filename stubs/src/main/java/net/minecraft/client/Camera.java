// Stand-in for Minecraft's Camera: only the members this mod calls (none yet; particles receive it when drawn).
package net.minecraft.client;

public class Camera {
}
