// Stand-in for TerraBlender's SurfaceRuleManager: keeps each mod's surface rules, by category.
package terrablender.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.levelgen.SurfaceRules;

public class SurfaceRuleManager {
    private static final Map<RuleCategory, Map<String, SurfaceRules.RuleSource>> RULES = new EnumMap<>(RuleCategory.class);

    public enum RuleCategory {
        OVERWORLD, NETHER
    }

    /** The rules TerraBlender applies to the regions of the mod's namespace. */
    public static void addSurfaceRules(RuleCategory category, String namespace, SurfaceRules.RuleSource rules) {
        RULES.computeIfAbsent(category, c -> new LinkedHashMap<>()).put(namespace, rules);
    }

    /** What the stand-in kept for the namespace, or null. */
    public static SurfaceRules.RuleSource getSurfaceRules(RuleCategory category, String namespace) {
        return RULES.getOrDefault(category, Map.of()).get(namespace);
    }
}
