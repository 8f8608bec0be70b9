// Stand-in for Minecraft's RuleProcessor: replaces blocks by the first rule whose tests pass.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public class RuleProcessor extends StructureProcessor {
    private final List<ProcessorRule> rules;

    public RuleProcessor(List<? extends ProcessorRule> rules) {
        this.rules = List.copyOf(rules);
    }

    public List<ProcessorRule> rules() {
        return rules;
    }
}
