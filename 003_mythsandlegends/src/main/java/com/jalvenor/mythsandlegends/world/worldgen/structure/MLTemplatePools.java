/*
 * Registers the mod's jigsaw template pools. Each pool holds exactly one single-template element
 * whose template id is the pool key's own location, so the template file must sit at that path.
 * Every pool falls back to the vanilla empty pool and uses rigid projection. Two pools send their
 * template through a processor list that must already be registered, because getOrThrow fails
 * otherwise.
 */
package com.jalvenor.mythsandlegends.world.worldgen.structure;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.jalvenor.mythsandlegends.world.worldgen.structure.processor.MLProcessorLists;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.Pools;
import net.minecraft.data.worldgen.ProcessorLists;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class MLTemplatePools {
    public static void bootstrap(BootstrapContext<StructureTemplatePool> context) {
    	HolderGetter<StructureProcessorList> processorList = context.lookup(Registries.PROCESSOR_LIST);
        Holder<StructureProcessorList> oldCampListDegradation = processorList.getOrThrow(MLProcessorLists.OLD_CAMP_GENERIC_DEGRADATION);
        // The scorched nest reuses the vanilla bastion degradation list instead of a mod list.
        Holder<StructureProcessorList> scorchedNestListDegradation = processorList.getOrThrow(ProcessorLists.BASTION_GENERIC_DEGRADATION);

    	HolderGetter<StructureTemplatePool> templatePool = context.lookup(Registries.TEMPLATE_POOL);
        // The empty pool serves as every pool's fallback, so when the fallback is used, nothing is
        // placed in its place.
        Holder<StructureTemplatePool> pools = templatePool.getOrThrow(Pools.EMPTY);

        // A weight only counts relative to the other entries in the same list. With one element,
        // any positive weight (100, 4 or 1) means that element is always chosen.
        context.register(MLStructureKeys.ANCIENT_VESTIGES_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.ANCIENT_VESTIGES_POOL)), 100)),
                StructureTemplatePool.Projection.RIGID));
        
        context.register(MLStructureKeys.ANCIENT_VESTIGES_LEFT_PART_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.ANCIENT_VESTIGES_LEFT_PART_POOL)), 100)),
                StructureTemplatePool.Projection.RIGID));
        context.register(MLStructureKeys.ANCIENT_VESTIGES_RIGHT_PART_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.ANCIENT_VESTIGES_RIGHT_PART_POOL)), 100)),
                StructureTemplatePool.Projection.RIGID));
        context.register(MLStructureKeys.MAUSOLEUM_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.MAUSOLEUM_POOL)), 100)),
                StructureTemplatePool.Projection.RIGID));
        context.register(MLStructureKeys.MAUSOLEUM_STAIRCASE_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.MAUSOLEUM_STAIRCASE_POOL)), 100)),
                StructureTemplatePool.Projection.RIGID));
        context.register(MLStructureKeys.MAUSOLEUM_ARENA_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.MAUSOLEUM_ARENA_POOL)), 100)),
                StructureTemplatePool.Projection.RIGID));
        // The old camp template is passed through the mod's degradation processor list each time
        // it is placed.
        context.register(MLStructureKeys.OLD_CAMP_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.OLD_CAMP_POOL), oldCampListDegradation), 1)),
                StructureTemplatePool.Projection.RIGID));
        // Mob pools load a template at mythsandlegends:old_camp/mobs/possessed_armor_inquisitor,
        // which jigsaw blocks inside the camp template can reference.
        context.register(MLStructureKeys.POSSESSED_ARMOR_INQUISITOR_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.POSSESSED_ARMOR_INQUISITOR_POOL)), 4)),
                StructureTemplatePool.Projection.RIGID));
        context.register(MLStructureKeys.SCORCHED_NEST_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.SCORCHED_NEST_POOL), scorchedNestListDegradation), 1)),
                StructureTemplatePool.Projection.RIGID));
        context.register(MLStructureKeys.SCORCHED_SENTINEL_POOl, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.SCORCHED_SENTINEL_POOl)), 4)),
                StructureTemplatePool.Projection.RIGID));
        // This pool resolves to the template mythsandlegends:chronicler, not chronicler_house.
        context.register(MLStructureKeys.CHRONICLER_HOUSE_POOL, new StructureTemplatePool(pools,
                ImmutableList.of(Pair.of(StructurePoolElement.single(id(MLStructureKeys.CHRONICLER_HOUSE_POOL)), 4)),
                StructureTemplatePool.Projection.RIGID));

    }

    /**
     * Turns a key into its "namespace:path" string. For example, SCORCHED_NEST_POOL gives
     * "mythsandlegends:scorched_nest/scorched_nest", and that string becomes the template
     * location.
     */
    private static String id(ResourceKey<?> key) {
        return key.location().toString();
    }
}
