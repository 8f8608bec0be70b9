// Stand-in for Minecraft's LevelRenderer: only the members this mod's mixin shadows. Nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.multiplayer.ClientLevel;

public class LevelRenderer {
    private ClientLevel level;
}
