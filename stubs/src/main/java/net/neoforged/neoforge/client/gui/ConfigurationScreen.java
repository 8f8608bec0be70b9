// Stand-in for NeoForge's ConfigurationScreen: the generic config screen of a mod; it keeps the mod and the screen to go back to.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public final ModContainer mod;
    public final Screen lastScreen;

    /**
     * This screen lists nothing, unlike NeoForge's, which lists the mod's configs.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId()));
        this.mod = mod;
        this.lastScreen = parent;
    }
}
