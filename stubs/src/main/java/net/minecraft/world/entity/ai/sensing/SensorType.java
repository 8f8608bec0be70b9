// Stand-in for Minecraft's SensorType: only the members this mod calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

/** Makes a new sensor of its kind for each brain. */
public class SensorType<U extends Sensor<?>> {
    /** Living entities within 16 blocks, nearest first; the stand-in has no line of sight, so all are visible. */
    public static final SensorType<Sensor<LivingEntity>> NEAREST_LIVING_ENTITIES = new SensorType<>(NearestLivingEntities::new);
    /** Players within 16 blocks; the nearest one, and the nearest one the mob may attack. */
    public static final SensorType<Sensor<LivingEntity>> NEAREST_PLAYERS = new SensorType<>(NearestPlayers::new);
    /** The living entity that last hurt the mob. */
    public static final SensorType<Sensor<LivingEntity>> HURT_BY = new SensorType<>(HurtBy::new);

    private static final double RANGE = 16.0;

    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() {
        return factory.get();
    }

    private static class NearestLivingEntities extends Sensor<LivingEntity> {
        @Override
        protected void doTick(ServerLevel level, LivingEntity entity) {
            List<LivingEntity> nearest = level.getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(RANGE),
                            e -> e != entity && e.isAlive())
                    .stream().sorted(Comparator.comparingDouble(entity::distanceToSqr)).toList();
            Brain<?> brain = entity.getBrain();
            brain.setMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES, nearest);
            brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, nearest);
        }

        @Override
        public Set<MemoryModuleType<?>> requires() {
            return Set.of(MemoryModuleType.NEAREST_LIVING_ENTITIES, MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES);
        }
    }

    private static class NearestPlayers extends Sensor<LivingEntity> {
        @Override
        protected void doTick(ServerLevel level, LivingEntity entity) {
            List<Player> players = level.players().stream()
                    .filter(p -> p.isAlive() && !p.isSpectator() && p.distanceToSqr(entity) < RANGE * RANGE)
                    .sorted(Comparator.comparingDouble(entity::distanceToSqr))
                    .map(p -> (Player) p)
                    .toList();
            Brain<?> brain = entity.getBrain();
            brain.setMemory(MemoryModuleType.NEAREST_PLAYERS, players);
            brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER, players.isEmpty() ? null : players.get(0));
            brain.setMemory(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER,
                    players.stream().filter(p -> !p.isCreative() && entity.canAttack(p)).findFirst().orElse(null));
        }

        @Override
        public Set<MemoryModuleType<?>> requires() {
            return Set.of(MemoryModuleType.NEAREST_PLAYERS, MemoryModuleType.NEAREST_VISIBLE_PLAYER, MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
        }
    }

    private static class HurtBy extends Sensor<LivingEntity> {
        @Override
        protected void doTick(ServerLevel level, LivingEntity entity) {
            LivingEntity attacker = entity.getLastHurtByMob();
            // Only HURT_BY_ENTITY is written in this stub, though HURT_BY is listed as required;
            // Minecraft's sensor also writes HURT_BY from the mob's last damage source and takes
            // the entity from that source.
            entity.getBrain().setMemory(MemoryModuleType.HURT_BY_ENTITY, attacker != null && attacker.isAlive() ? attacker : null);
        }

        @Override
        public Set<MemoryModuleType<?>> requires() {
            return Set.of(MemoryModuleType.HURT_BY, MemoryModuleType.HURT_BY_ENTITY);
        }
    }
}
