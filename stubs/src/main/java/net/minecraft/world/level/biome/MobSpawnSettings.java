// Stand-in for Minecraft's MobSpawnSettings: only the members this mod calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** The mobs a biome spawns, by category. */
public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;

    private MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    /** The category's spawns (the host gives them as a weighted list). */
    public List<SpawnerData> getMobs(MobCategory category) {
        return spawners.getOrDefault(category, List.of());
    }

    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
    }

    public static class Builder {
        private final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

        public Builder addSpawn(MobCategory category, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        public MobSpawnSettings build() {
            return new MobSpawnSettings(spawners);
        }
    }
}
