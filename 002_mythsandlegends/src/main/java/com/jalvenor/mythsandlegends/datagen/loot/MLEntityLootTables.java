/*
 * Defines loot tables for the mod's entity types and records which types received one. m_246942_
 * passes each type and its table builder to m_245309_, which this class overrides to forward to
 * the parent and then add the type to knownEntities. getKnownEntityTypes streams that set, so it
 * reflects only tables passed in before it is read, and m_246942_ must run first for it to be
 * non-empty. Every pool here rolls a constant 1 over a single entry. Most entries add a
 * SetItemCountFunction and a looting-scaled random chance.
 */
package com.jalvenor.mythsandlegends.datagen.loot;

import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class MLEntityLootTables extends EntityLootSubProvider {

    /**
     * Filled only by the m_245309_ override. Because it is a HashSet, passing a type twice leaves
     * one entry, and the stream order is unspecified.
     */
    private final Set<EntityType<?>> knownEntities = new HashSet<>();
    public MLEntityLootTables() {
        super(FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    public void m_246942_() {
        // One pool with one entry, gated by LootItemKilledByPlayerCondition, so the item comes
        // only from kills credited to a player. It has no count function and, unlike most tables
        // here, no m_287223_ location.
        m_245309_(MLEntities.BLACK_CHARRO.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.UMBRAS_WHISPER.get()).m_79080_(LootItemKilledByPlayerCondition.m_81901_()))));

        // Two independent pools, each rolled once. LootItemRandomChanceWithLootingCondition passes
        // when a random value falls below base plus looting level times multiplier. For the
        // fragment that is 0.15 + 0.3 * L: 0.15 with no looting, 0.75 at looting II, and 1.05,
        // which always passes, at looting III. For the shard it is 0.1 + 0.3 * L. Even when the
        // check passes, the count is uniform from 0 to 2, so an empty stack can still result.
        m_245309_(MLEntities.GARGOYLE.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.GARGOYLE_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.15F, 0.3F))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.GARGOYLE_SHARD.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.1F, 0.3F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/gargoyle")));

        // The fire heart chance is 0.01 + 0.03 * L, only 0.10 at looting III, and the 0 to 1 count
        // means half of the passing rolls still give nothing.
        m_245309_(MLEntities.IMP_CLONE.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.FIRE_HEART.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.01F, 0.03F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/imp_clone")));

        // Three pools. The vanilla item always drops 2 to 6 with no condition. The cursed core
        // needs 0.06 + 0.1 * L, and the fragment needs 0.4 + 0.55 * L, so the fragment check
        // always passes from looting II, where 0.4 + 1.1 = 1.5.
        m_245309_(MLEntities.POSSESSED_ARMOR.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_42749_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 6.0F)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.CURSED_CORE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.06F, 0.1F))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.POSSESSED_ARMOR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.4F, 0.55F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/possessed_armor")));

        // Has the same pools as POSSESSED_ARMOR plus an unconditioned second vanilla item pool
        // with a 0 to 2 count, making four pools in all, each rolled once.
        m_245309_(MLEntities.POSSESSED_ARMOR_ARCHER.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_42749_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 6.0F)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_41934_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.CURSED_CORE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.06F, 0.1F))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.POSSESSED_ARMOR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.4F, 0.55F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/possessed_armor_archer")));

        // The base vanilla drop rises to 4 to 9 here. The fragment uses 0.5 + 0.65 * L with a 0 to
        // 5 count, so it always passes from looting I, where the chance is 1.15.
        m_245309_(MLEntities.POSSESSED_ARMOR_INQUISITOR.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(Items.f_42749_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4.0F, 9.0F)))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.CURSED_CORE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.06F, 0.1F))))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.POSSESSED_ARMOR_FRAGMENT.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 5.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.5F, 0.65F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/possessed_armor_inquisitor")));

        // Like BLACK_CHARRO, this table sets no m_287223_ location. The flame chance is 0.15 +
        // 0.45 * L, so looting II gives 1.05 and always passes.
        m_245309_(MLEntities.LAMPAD.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.ETHEREAL_FLAME.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 2.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.15F, 0.45F)))));

        // The core chance is 0.05 + 0.15 * L, reaching 0.5 at looting III, with a 0 to 1 count.
        m_245309_(MLEntities.ABADDON.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.CORE_OF_ABADDON.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.05F, 0.15F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/abaddon")));

        // The bone chance is 0.08 + 0.16 * L, 0.56 at looting III, again with a 0 to 1 count.
        m_245309_(MLEntities.SCORCHED_SENTINEL.get(), LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(MLItems.SCORCHED_BONE.get())
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0.0F, 1.0F)))
                                .m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.08F, 0.16F))))
                .m_287223_(ResourceLocation.fromNamespaceAndPath("mythsandlegends","entities/scorched_sentinel")));

    }

    // Only entity types that were given a table here are reported as known
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return knownEntities.stream();
    }
    @Override
    protected void m_245309_(EntityType<?> pEntityType, LootTable.Builder pBuilder) {
        // The parent call runs first, so the type is recorded only after it returns; if it throws,
        // the type stays out of knownEntities.
        super.m_245309_(pEntityType,pBuilder);
        knownEntities.add(pEntityType);
    }
}
