// Stand-in for Minecraft's LootContextParamSets: only the members this mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /**
     * These sets keep only a name, not Minecraft's required parameters.
     */
    public static final LootContextParamSet f_81411_ = new LootContextParamSet("minecraft:chest");
    public static final LootContextParamSet CHEST = f_81411_;
    public static final LootContextParamSet f_81415_ = new LootContextParamSet("minecraft:entity");
    public static final LootContextParamSet ENTITY = f_81415_;
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("minecraft:block");
    public static final LootContextParamSet BLOCK = f_81421_;
}
