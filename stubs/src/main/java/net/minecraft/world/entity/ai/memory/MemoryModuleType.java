// Stand-in for Minecraft's MemoryModuleType: only the members this mod calls.
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.entity.player.Player;

/** A kind of thing a brain remembers, holding values of type U. */
public class MemoryModuleType<U> {
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_LIVING_ENTITIES = new MemoryModuleType<>("nearest_living_entities");
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_VISIBLE_LIVING_ENTITIES = new MemoryModuleType<>("nearest_visible_living_entities");
    public static final MemoryModuleType<List<Player>> NEAREST_PLAYERS = new MemoryModuleType<>("nearest_players");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = new MemoryModuleType<>("nearest_visible_player");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_ATTACKABLE_PLAYER = new MemoryModuleType<>("nearest_visible_targetable_player");
    /** The entity the mob turns its head to. */
    public static final MemoryModuleType<Entity> LOOK_TARGET = new MemoryModuleType<>("look_target");
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>("walk_target");
    public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = new MemoryModuleType<>("cant_reach_walk_target_since");
    public static final MemoryModuleType<Path> PATH = new MemoryModuleType<>("path");
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<Boolean> ATTACK_COOLING_DOWN = new MemoryModuleType<>("attack_cooling_down");
    public static final MemoryModuleType<DamageSource> HURT_BY = new MemoryModuleType<>("hurt_by");
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = new MemoryModuleType<>("hurt_by_entity");
    public static final MemoryModuleType<LivingEntity> ROAR_TARGET = new MemoryModuleType<>("roar_target");

    private final String name;

    /** The host's own types are named; a mod's are named by the id it registers them under. */
    public MemoryModuleType(Optional<Codec<U>> codec) {
        // The codec argument is ignored in this stub, so no memory of a mod's type is saved;
        // Minecraft keeps the codec to save the memory with the entity.
        this((String) null);
    }

    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // A mod's types have no name here, so they print as Object.toString does, unlike
        // Minecraft, which prints the id they were registered under.
        return name != null ? "minecraft:" + name : super.toString();
    }
}
