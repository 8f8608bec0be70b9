// Stand-in for Minecraft's Fluids: no fluid, water and lava.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    public static final FlowingFluid f_76193_ = new FlowingFluid("water");
    public static final Fluid WATER = f_76193_;
    public static final Fluid LAVA = new Fluid("lava");
}
