/*
 * Generates entity type tag data during data generation, filling the mod's NETHER_MOBS tag.
 * m_6577_ adds thirteen entries in one chain: nine vanilla EntityType constants followed by the
 * IMP, IMP_CLONE, WARBORN_AEGIS and CONDEMNED entities from MLEntities.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;

public class MLTagsProvider extends EntityTypeTagsProvider {
    public MLTagsProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pProvider) {
        super(pOutput, pProvider);
    }

    protected void m_6577_(HolderLookup.Provider pProvider) {
        // The mod entities are read through get(), so their registry objects must already exist
        // when the generator runs.
        m_206424_(MLTags.EntityTypes.NETHER_MOBS)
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
    }
}
