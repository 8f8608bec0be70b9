/*
 * A global loot modifier that gives a 20% chance of adding one tainted bell to stronghold library,
 * ancient city and woodland mansion loot. CODEC decodes only the base conditions, and doApply runs
 * on each roll that passes them.
 */
package com.jalvenor.mythsandlegends.datagen.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.jalvenor.mythsandlegends.registry.MLItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class TaintedBellLootModifier extends LootModifier {

    public static final MapCodec<TaintedBellLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, TaintedBellLootModifier::new));

    public TaintedBellLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		ResourceLocation lootTable = context.getQueriedLootTableId();
		// With no queried table id the roll cannot be matched to one of the three tables, so the
		// loot passes through unchanged.
		if (lootTable == null) {
			return generatedLoot;
		} else {
			if (lootTable.equals(BuiltInLootTables.STRONGHOLD_LIBRARY.location()) || lootTable.equals(BuiltInLootTables.ANCIENT_CITY.location()) || lootTable.equals(BuiltInLootTables.WOODLAND_MANSION.location())) {
				// nextFloat returns a value in [0,1), so anything below 0.2 adds the bell: 0.15
				// adds it, while 0.2 does not. The bell is added to the list in place, and that
				// same list is returned.
				if (context.getRandom().nextFloat() < 0.2f) {
					generatedLoot.add(new ItemStack(MLItems.TAINTED_BELL.get()));
				}
			}
		}
		return generatedLoot;
	}

    @Override    
    public MapCodec<? extends IGlobalLootModifier> codec() {
    	return CODEC;
    }
}
