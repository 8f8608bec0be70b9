// Stand-in for Minecraft's ProcessorLists: the vanilla processor lists this mod names.
package net.minecraft.data.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class ProcessorLists {
    public static final ResourceKey<StructureProcessorList> BASTION_GENERIC_DEGRADATION =
            ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.withDefaultNamespace("bastion_generic_degradation"));
}
