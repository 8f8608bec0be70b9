/*
 * Builds three chest loot tables and hands each one to the given consumer under the
 * "mythsandlegends" namespace with a blocks/ path. Each table is a chain of pools. A pool takes a
 * number provider through m_165133_ and its entries through m_79076_. Each entry may get a
 * SetItemCountFunction, whose UniformGenerator bounds the stack size inclusively, and an integer
 * through m_79707_. The method keeps no state, so calling it again emits the same three tables.
 */
package com.jalvenor.mythsandlegends.datagen.loot;

import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.function.BiConsumer;

import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Unlike the block and entity providers here, it keeps no set of known objects, and every table
 * goes straight to the consumer passed in.
 */
public class MLChestLootTables implements LootTableSubProvider {
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> pOutput) {
        // In the first pool, the UniformGenerator(0, 1) given to m_165133_ can come out as 0, so
        // this pool may yield nothing; its two mod-item entries carry 2 and 1. The second pool
        // uses 1 to 3 and holds four vanilla item entries whose integers add to 3+5+4+3 = 15, each
        // entry with its own count range, for example 1 to 4 on the third.
        pOutput.accept(ResourceLocation.fromNamespaceAndPath("mythsandlegends","blocks/ancient_vestiges_chest"), LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(UniformGenerator.m_165780_(0.0F, 1.0F))
                .m_79076_(LootItem.m_79579_(MLItems.POSSESSED_ARMOR_FRAGMENT.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F))).m_79707_(2))
                .m_79076_(LootItem.m_79579_(MLItems.CURSED_CORE.get()).m_79707_(1)))
                .m_79161_(LootPool.m_79043_().m_165133_(UniformGenerator.m_165780_(1.0F, 3.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_42749_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 6.0F))).m_79707_(3))
                        .m_79076_(LootItem.m_79579_(Items.f_42583_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 6.0F))).m_79707_(5))
                        .m_79076_(LootItem.m_79579_(Items.f_42500_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 4.0F))).m_79707_(4))
                        .m_79076_(LootItem.m_79579_(Items.f_41863_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 6.0F))).m_79707_(3))));

        // The first pool uses a constant 3 and nine entries whose integers sum to
        // 15+10+5+5+5+15+4+3+2 = 64. Four of those entries have no count function. The next two
        // pools each use a constant 1 and hold a single entry, so each one always has only that
        // one item to pick.
        pOutput.accept(ResourceLocation.fromNamespaceAndPath("mythsandlegends","blocks/sepulcrum_ignitum_chest"), LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(3.0F))
                .m_79076_(LootItem.m_79579_(Items.f_42588_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 7.0F))).m_79707_(15))
                .m_79076_(LootItem.m_79579_(Items.f_42450_).m_79707_(10))
                .m_79076_(LootItem.m_79579_(Items.f_42430_).m_79707_(5))
                .m_79076_(LootItem.m_79579_(Items.f_42417_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F))).m_79707_(5))
                .m_79076_(LootItem.m_79579_(Items.f_42471_).m_79707_(5))
                .m_79076_(LootItem.m_79579_(Items.f_42406_).m_79707_(15)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 7.0F))))
                .m_79076_(LootItem.m_79579_(MLItems.INFERNUM_INGOT.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79707_(4))
                .m_79076_(LootItem.m_79579_(MLItems.ETHEREAL_FLAME.get()).m_79707_(3))
                .m_79076_(LootItem.m_79579_(MLItems.INFERNUM_SMITHING_TEMPLATE.get()).m_79707_(2)))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_42652_).m_79707_(1)))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.SVAROGS_RING.get()).m_79707_(1))));

        // The first pool uses 3 to 5 from m_165133_ over seven entries whose integers sum to
        // 15+10+10+8+5+10+12 = 70, and every entry has a count range, up to 5 to 12. The second
        // pool uses 1 to 2 over three mod items whose integers sum to 2+2+1 = 5. There,
        // UniformGenerator(1, 1) always yields a count of exactly 1.
        pOutput.accept(ResourceLocation.fromNamespaceAndPath("mythsandlegends","blocks/scorched_chest"),LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(UniformGenerator.m_165780_(3.0F, 5.0F))
                .m_79076_(LootItem.m_79579_(Items.f_42587_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4.0F, 8.0F))).m_79707_(15))
                .m_79076_(LootItem.m_79579_(Items.f_42588_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(5.0F, 12.0F))).m_79707_(10))
                .m_79076_(LootItem.m_79579_(Items.f_42413_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 7.0F))).m_79707_(10))
                .m_79076_(LootItem.m_79579_(Items.f_42542_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 6.0F))).m_79707_(8))
                .m_79076_(LootItem.m_79579_(Items.f_42051_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 8.0F))).m_79707_(5))
                .m_79076_(LootItem.m_79579_(Items.f_42048_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3.0F, 7.0F))).m_79707_(10))
                .m_79076_(LootItem.m_79579_(MLItems.ETHEREAL_FLAME.get())
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F))).m_79707_(12)))
                .m_79161_(LootPool.m_79043_().m_165133_(UniformGenerator.m_165780_(1.0F, 2.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.SCORCHED_SKIN.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))).m_79707_(2))
                        .m_79076_(LootItem.m_79579_(MLItems.SCORCHED_BONE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 1.0F))).m_79707_(2))
                        .m_79076_(LootItem.m_79579_(MLItems.SVAROGS_RING.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 1.0F))).m_79707_(1))));

    }
}
