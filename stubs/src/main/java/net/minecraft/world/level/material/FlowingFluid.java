// Stand-in for Minecraft's FlowingFluid: only the members this mod calls.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    public FlowingFluid(String name) {
        super(name);
    }

    /** The stand-in has no levels of flow: the source is the fluid's one state. */
    public FluidState m_76068_(boolean falling) {
        return defaultFluidState();
    }
}
