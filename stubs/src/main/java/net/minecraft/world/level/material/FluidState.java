// Stand-in for Minecraft's FluidState: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public Fluid getType() {
        return m_76152_();
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    /**
     * Membership comes from the stub's fixed FluidTags.MEMBERS table, not from loaded tags.
     */
    public boolean is(TagKey<Fluid> tag) {
        return FluidTags.MEMBERS.getOrDefault(tag, java.util.Set.of()).contains(fluid);
    }
}
