// Stand-in for Minecraft's BuiltInRegistries: one registry per key, filled at the registry events.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    /** Every registry, in the order the loader fires their registry events. */
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    // Vanilla order: sound events are registered before blocks and items.
    public static final Registry<SoundEvent> f_256894_ = create(Registries.SOUND_EVENT);
    public static final Registry<SoundEvent> SOUND_EVENT = f_256894_;
    public static final Registry<Block> f_256975_ = create(Registries.BLOCK);
    public static final Registry<Block> BLOCK = f_256975_;
    public static final Registry<Item> f_257033_ = create(Registries.ITEM);
    public static final Registry<Item> ITEM = f_257033_;
    public static final Registry<MobEffect> f_256974_ = create(Registries.MOB_EFFECT);
    public static final Registry<MobEffect> MOB_EFFECT = f_256974_;
    public static final Registry<EntityType<?>> f_256780_ = create(Registries.ENTITY_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = f_256780_;
    public static final Registry<BlockEntityType<?>> f_257049_ = create(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = f_257049_;
    public static final Registry<ParticleType<?>> f_257034_ = create(Registries.PARTICLE_TYPE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = f_257034_;
    public static final Registry<CreativeModeTab> f_279662_ = create(Registries.CREATIVE_MODE_TAB);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = f_279662_;
    public static final Registry<net.minecraft.world.entity.ai.memory.MemoryModuleType<?>> MEMORY_MODULE_TYPE = create(Registries.MEMORY_MODULE_TYPE);
    public static final Registry<net.minecraft.world.entity.ai.sensing.SensorType<?>> SENSOR_TYPE = create(Registries.SENSOR_TYPE);
    public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = create(Registries.MENU);
    public static final Registry<net.minecraft.world.item.alchemy.Potion> POTION = create(Registries.POTION);
    // Enchantments are a data-driven registry on the host; here one built-in registry stands for it.
    private static final Registry<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENT = create(Registries.ENCHANTMENT);
    public static final Registry<net.minecraft.world.level.levelgen.feature.Feature<?>> FEATURE = create(Registries.FEATURE);
    // Structures come from the data packs on the host; none is loaded here, so this registry stays empty.
    private static final Registry<net.minecraft.world.level.levelgen.structure.Structure> STRUCTURE = create(Registries.STRUCTURE);
    // NeoForge's registry of global loot modifier codecs; here one built-in registry stands for it.
    private static final Registry<com.mojang.serialization.MapCodec<? extends net.neoforged.neoforge.common.loot.IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
            create(net.neoforged.neoforge.registries.NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    static {
        // The vanilla entries the research data names: a built-in potion and an enchantment of the data pack.
        Registry.register(POTION, net.minecraft.resources.ResourceLocation.withDefaultNamespace("swiftness"), new net.minecraft.world.item.alchemy.Potion());
        Registry.register(ENCHANTMENT, net.minecraft.resources.ResourceLocation.withDefaultNamespace("sharpness"), new net.minecraft.world.item.enchantment.Enchantment());
    }

    /**
     * Registries made here never freeze and take entries at any time; the game's built-in
     * registries refuse new entries once frozen.
     */
    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        REGISTRIES.put(key, registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.get(key);
    }

}
