package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;

import net.minecraft.core.registries.Registries;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import java.util.Optional;

/**
 * Brain memory types of the mod's brain-driven mobs. A brain keeps only the types its mob lists,
 * so a new type here must also be added to that mob's MEMORY_TYPES.
 */
public class MLMemories {
    /**
     * All names share one namespace, so the unprefixed Black Charro names such as "current_attack"
     * are taken for any other mob.
     */
    public static final DeferredRegister<MemoryModuleType<?>> MEMORIES =
            DeferredRegister.create(Registries.MEMORY_MODULE_TYPE, "mythsandlegends");

    /**
     * Omecuaime: set by its sensor when it enrages; while present the ROAR activity runs.
     */
    public static final RegistryObject<MemoryModuleType<Unit>> OMECUAIME_IS_ROARING = register("omecuaime_is_roaring");
    /**
     * Omecuaime: ticks left before a head may attack again, counted down by the CORE activity.
     */
    public static final RegistryObject<MemoryModuleType<Integer>> OMECUAIME_RANGED_COOLDOWN = register("omecuaime_ranged_cooldown");
    /**
     * Melee counterpart of the ranged cooldown, also counted in ticks.
     */
    public static final RegistryObject<MemoryModuleType<Integer>> OMECUAIME_MELEE_COOLDOWN = register("omecuaime_melee_cooldown");
    /**
     * Omecuaime: held while one head attacks, so the other does not start.
     */
    public static final RegistryObject<MemoryModuleType<Unit>> OMECUAIME_ATTACK_LOCK = register("omecuaime_attack_lock");

    /**
     * Black Charro: the attack its sensor chose, held until that attack's behaviour stops, and the
     * last melee attack it started.
     */
    public static final RegistryObject<MemoryModuleType<BlackCharroAttackType>> CURRENT_ATTACK = register("current_attack");
    public static final RegistryObject<MemoryModuleType<BlackCharroAttackType>> LAST_MELEE_ATTACK = register("last_melee_attack");
    /**
     * Black Charro: ticks left before each attack may be chosen again, counted down by the CORE
     * activity.
     */
    public static final RegistryObject<MemoryModuleType<Integer>> VERTICAL_COOLDOWN = register("vertical_cooldown");
    public static final RegistryObject<MemoryModuleType<Integer>> HORIZONTAL_COOLDOWN = register("horizontal_cooldown");
    public static final RegistryObject<MemoryModuleType<Integer>> STAB_COOLDOWN = register("stab_cooldown");
    public static final RegistryObject<MemoryModuleType<Integer>> LUNGE_COOLDOWN = register("lunge_cooldown");
    public static final RegistryObject<MemoryModuleType<Integer>> SUMMON_COOLDOWN = register("summon_cooldown");
    public static final RegistryObject<MemoryModuleType<Integer>> AMBUSH_COOLDOWN = register("ambush_cooldown");
    public static final RegistryObject<MemoryModuleType<Integer>> SHADOW_HORSE_COOLDOWN = register("shadow_horse_cooldown");

    /**
     * The type argument comes from the field the result is assigned to. With no codec the memory
     * is never saved with the mob, so cooldowns, locks and chosen attacks start empty after a
     * reload.
     */
    private static <U> RegistryObject<MemoryModuleType<U>> register(String name) {
        return MEMORIES.register(name, () -> new MemoryModuleType<>(Optional.empty()));
    }

    /**
     * Must run on the mod event bus before any of the types above is fetched.
     */
    public static void register(IEventBus eventBus) {
        MEMORIES.register(eventBus);
    }
}
