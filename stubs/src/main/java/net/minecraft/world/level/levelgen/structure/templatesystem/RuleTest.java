// Stand-in for Minecraft's RuleTest: a test on a template's block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class RuleTest {
}
