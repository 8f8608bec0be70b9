/*
 * A global loot modifier that sometimes adds one Ritual Flame item to loot rolled from bastion and
 * nether fortress chest tables. The conditions come from the serialized modifier through the
 * codec. doApply runs once they pass, checks the loot table id and then rolls the chance.
 */
package com.jalvenor.mythsandlegends.datagen.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.jalvenor.mythsandlegends.registry.MLItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class RitualFlameLootModifier extends LootModifier {
    /**
     * The codec reads only the base conditions, so the serialized modifier carries no extra
     * fields.
     */
    public static final MapCodec<RitualFlameLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, RitualFlameLootModifier::new));

    private static final Set<ResourceLocation> NETHER_CHESTS = Set.of(
            BuiltInLootTables.BASTION_TREASURE.location(),
            BuiltInLootTables.BASTION_OTHER.location(),
            BuiltInLootTables.BASTION_BRIDGE.location(),
            BuiltInLootTables.BASTION_HOGLIN_STABLE.location(),
            BuiltInLootTables.NETHER_BRIDGE.location()
    );

    /**
     * Compared against nextFloat, which returns a value in [0, 1). That gives a 0.3% chance: about
     * 3 drops per 1000 qualifying chest rolls.
     */
    private static final float CHANCE = 0.003f;

    public RitualFlameLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // A null id is skipped, so only the five listed tables can receive the item.
        ResourceLocation id = context.getQueriedLootTableId();
        if (id != null && NETHER_CHESTS.contains(id)) {
            if (context.getRandom().nextFloat() < CHANCE) {
                // Appends a single item to the loot already generated. The same list is returned,
                // changed in place.
                generatedLoot.add(new ItemStack(MLItems.RITUAL_FLAME.get()));
            }
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
