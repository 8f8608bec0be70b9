/*
 * Registers with the mod container a factory that builds NeoForge's generic ConfigurationScreen
 * over the parent screen, ignoring the lambda's first argument and using the captured container.
 */
package com.jalvenor.mythsandlegends.client.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ClientConfigScreen {
    public static void register(ModContainer modContainer) {
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (IConfigScreenFactory) (mc, parent) -> new ConfigurationScreen(modContainer, parent)
        );
    }
}
