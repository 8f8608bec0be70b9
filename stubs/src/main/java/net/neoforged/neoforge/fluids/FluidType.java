// Stand-in for NeoForge's FluidType: only named in the signature of isPushedByFluid.
package net.neoforged.neoforge.fluids;

public class FluidType {
}
