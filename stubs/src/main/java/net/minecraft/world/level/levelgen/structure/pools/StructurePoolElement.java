// Stand-in for Minecraft's StructurePoolElement: one piece a template pool can give.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public abstract class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    public StructureTemplatePool.Projection getProjection() {
        return projection;
    }

    /** The structure template of that id, placed as it is. */
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) {
        return single(id, Holder.direct(new StructureProcessorList(List.of())));
    }

    /** The structure template of that id, run through the processors as it is placed. */
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id, Holder<StructureProcessorList> processors) {
        return projection -> new SinglePoolElement(ResourceLocation.parse(id), processors, projection);
    }
}
