// Stand-in for Minecraft's AlwaysTrueTest: passes for every block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class AlwaysTrueTest extends RuleTest {
    public static final AlwaysTrueTest INSTANCE = new AlwaysTrueTest();
}
