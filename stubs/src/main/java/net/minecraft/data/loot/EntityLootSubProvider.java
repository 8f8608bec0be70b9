// Stand-in for Minecraft's EntityLootSubProvider: the loot tables of entity types, at entities/<type>.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final Map<EntityType<?>, LootTable.Builder> map = new HashMap<>();

    /**
     * Minecraft keeps these feature flags and skips entity types they don't enable; here they are
     * ignored.
     */
    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
    }

    public abstract void m_246942_();

    protected void m_245309_(EntityType<?> type, LootTable.Builder builder) {
        map.put(type, builder);
    }

    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return StreamSupport.stream(BuiltInRegistries.ENTITY_TYPE.spliterator(), false);
    }

    /** Every known entity type must have been given a table. */
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_246942_();
        // Minecraft exempts types that can't have a loot table; here every registered type needs
        // one.
        getKnownEntityTypes().forEach(type -> {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            LootTable.Builder table = map.remove(type);
            if (table == null) {
                throw new IllegalStateException("Missing loottable 'entities/" + id.getPath() + "' for '" + id + "'");
            }
            output.accept(new ResourceLocation(id.getNamespace(), "entities/" + id.getPath()), table);
        });
    }
}
