// Stand-in for Minecraft's StructureProcessorList: the processors a template is placed through.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public record StructureProcessorList(List<StructureProcessor> list) {
}
