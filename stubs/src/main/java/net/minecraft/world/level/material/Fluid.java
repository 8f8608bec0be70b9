// Stand-in for Minecraft's Fluid: a kind of fluid with its one state (the stand-in has no levels of flow).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final String name;
    private final FluidState state = new FluidState(this);

    public Fluid(String name) {
        this.name = name;
    }

    public FluidState defaultFluidState() {
        return state;
    }

    /** The stand-in does not flow fluids, so the delay is only returned: water's. */
    public int m_6718_(LevelReader level) {
        return 5;
    }

    @Override
    public String toString() {
        return name;
    }
}
