/*
 * Registers the mod's commands on the dispatcher when commands are built, and adds the research
 * reload listener so research data loads alongside other server data and reloads with it.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.api.command.MLCommands;
import com.jalvenor.mythsandlegends.api.research.ResearchReloadListener;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "mythsandlegends")
public class MLCommandsEvent {
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        MLCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void registerReloadListeners(AddReloadListenerEvent event) {
        event.addListener(ResearchReloadListener.INSTANCE);
    }

}
