// Stand-in for TerraBlender's RegionType: the dimension a region is blended into.
package terrablender.api;

public enum RegionType {
    OVERWORLD, NETHER
}
