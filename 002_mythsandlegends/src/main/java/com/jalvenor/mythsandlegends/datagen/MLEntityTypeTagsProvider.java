/*
 * Fills two entity type tag keys from MLTags.EntityTypes when data generation runs: m_6577_ chains
 * entries onto the builder returned by m_206424_ for each key, mixing vanilla EntityType constants
 * with mod entities read from MLEntities. The two blocks run in the same call, share no state and
 * can be reordered freely.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;

public class MLEntityTypeTagsProvider extends EntityTypeTagsProvider {
    public MLEntityTypeTagsProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pProvider) {
        super(pOutput, pProvider);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Nine vanilla types come first, then four mod entities fetched with get() on their
        // registry objects, so this must run after those entities are registered.
        this.m_206424_(MLTags.EntityTypes.NETHER_MOBS)
                .m_255245_(EntityType.f_20551_)
                .m_255245_(EntityType.f_20453_)
                .m_255245_(EntityType.f_20456_)
                .m_255245_(EntityType.f_20511_)
                .m_255245_(EntityType.f_20468_)
                .m_255245_(EntityType.f_20497_)
                .m_255245_(EntityType.f_20500_)
                .m_255245_(EntityType.f_20512_)
                .m_255245_(EntityType.f_20531_)

                .m_255245_(MLEntities.IMP.get())
                .m_255245_(MLEntities.IMP_CLONE.get())
                .m_255245_(MLEntities.WARBORN_AEGIS.get())
                .m_255245_(MLEntities.CONDEMNED.get());

        // Three possessed armor variants make up this tag, so a new variant needs its own line
        // here.
        this.m_206424_(MLTags.EntityTypes.POSSESSED_ARMORS)
                .m_255245_(MLEntities.POSSESSED_ARMOR.get())
                .m_255245_(MLEntities.POSSESSED_ARMOR_ARCHER.get())
                .m_255245_(MLEntities.POSSESSED_ARMOR_INQUISITOR.get());
    }
}
