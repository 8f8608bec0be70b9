// Stand-in for Minecraft's Fluid: a kind of fluid with its one state (the stand-in has no levels of flow).
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState state = new FluidState(this);

    public Fluid(String name) {
        this.name = name;
    }

    public FluidState defaultFluidState() {
        return state;
    }

    @Override
    public String toString() {
        return name;
    }
}
