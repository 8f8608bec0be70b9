// Stand-in for Minecraft's MinecraftServer: holds the levels and ticks them.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private int tickCount;
    private final net.minecraft.commands.Commands commands = new net.minecraft.commands.Commands();

    private net.minecraft.world.item.alchemy.PotionBrewing potionBrewing;

    public net.minecraft.world.item.alchemy.PotionBrewing potionBrewing() {
        return potionBrewing;
    }

    public void setPotionBrewing(net.minecraft.world.item.alchemy.PotionBrewing potionBrewing) {
        this.potionBrewing = potionBrewing;
    }

    public MinecraftServer() {
        // Only the overworld and the nether exist here, so getLevel(Level.END) gives null;
        // Minecraft also has the End.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel overworld() {
        return m_129783_();
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return m_129880_(dimension);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public Iterable<ServerLevel> getAllLevels() {
        return m_129785_();
    }

    public int m_129921_() {
        return tickCount;
    }

    public int getTickCount() {
        return m_129921_();
    }

    private final net.minecraft.server.players.PlayerList playerList = new net.minecraft.server.players.PlayerList(this);
    private final net.minecraft.server.ServerAdvancementManager advancements = new net.minecraft.server.ServerAdvancementManager();

    public net.minecraft.server.players.PlayerList getPlayerList() {
        return playerList;
    }

    public net.minecraft.server.ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public net.minecraft.commands.Commands getCommands() {
        return commands;
    }

    /** One server tick: every level ticks. */
    public void tickServer() {
        tickCount++;
        levels.values().forEach(ServerLevel::tick);
    }

    private final net.minecraft.world.item.crafting.RecipeManager recipeManager = new net.minecraft.world.item.crafting.RecipeManager();

    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() {
        return recipeManager;
    }

    /**
     * A fixed built-in set here, unlike Minecraft, which returns the registries the server loaded,
     * data packs included.
     */
    public net.minecraft.core.RegistryAccess registryAccess() {
        return net.minecraft.core.RegistryAccess.BUILT_IN;
    }
}
