// Stand-in for Minecraft's SinglePoolElement: a piece made of one structure template.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class SinglePoolElement extends StructurePoolElement {
    private final ResourceLocation template;
    private final Holder<StructureProcessorList> processors;

    protected SinglePoolElement(ResourceLocation template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
        this.processors = processors;
    }

    /** What the stand-in kept: the template's id and the processors it is placed with. */
    public ResourceLocation template() {
        return template;
    }

    public Holder<StructureProcessorList> processors() {
        return processors;
    }
}
