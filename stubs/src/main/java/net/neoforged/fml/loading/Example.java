// The example run: plays the mod loader's part for Myths and Legends as a client with an integrated
// server, prints what the mod registered, then runs the server for five seconds of ticks.
package net.neoforged.fml.loading;

import com.jalvenor.mythsandlegends.MythsAndLegends;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;

public class Example {
    public static void main(String[] args) {
        ModLoader loader = ModLoader.load(MythsAndLegends.class, true);
        for (Map.Entry<ResourceKey<?>, Registry<?>> entry : BuiltInRegistries.REGISTRIES.entrySet()) {
            long count = entry.getValue().keySet().stream().filter(id -> id.getNamespace().equals(MythsAndLegends.MODID)).count();
            System.out.printf("%-20s %d%n", entry.getKey().location().getPath(), count);
        }
        System.out.printf("%-20s %d%n", "entity renderers", loader.getEntityRenderers().size());
        System.out.printf("%-20s %d%n", "block entity renderers", loader.getBlockEntityRenderers().size());
        System.out.printf("%-20s %d%n", "commands", loader.getServer().getCommands().getDispatcher().getRoot().getChildren().size());
        System.out.printf("%-20s %d%n", "research loaded", com.jalvenor.mythsandlegends.api.research.ResearchManager.getAll().size());
        loader.tickServer(100);
        ServerLevel overworld = loader.getServer().overworld();
        System.out.println("server ran " + loader.getServer().getTickCount() + " ticks; overworld day time " + overworld.getDayTime());
    }
}
